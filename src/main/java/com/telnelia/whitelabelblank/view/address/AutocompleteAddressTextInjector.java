/*
 * A static setter stores an AddressSuggestionSource in an AutocompleteAddressText's
 * autocompleteUseCase field. A null is stored as given, and a later call replaces it.
 */
package com.telnelia.whitelabelblank.view.address;

import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource;

public final class AutocompleteAddressTextInjector {
    public static void injectAutocompleteUseCase(AutocompleteAddressText autocompleteAddressText, AddressSuggestionSource autocompleteUseCase) {
        autocompleteAddressText.autocompleteUseCase = autocompleteUseCase;
    }
}

package com.telnelia.whitelabelblank.view.address;

import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource;

public final class AutocompleteAddressTextInjector {
    public static void injectHelper(AutocompleteAddressText autocompleteAddressText, AddressSuggestionSource suggestionHelper) {
        autocompleteAddressText.autocompleteUseCase = suggestionHelper;
    }
}

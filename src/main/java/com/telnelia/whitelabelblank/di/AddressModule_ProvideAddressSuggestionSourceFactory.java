/*
 * A Provider that builds an AddressSuggestionSource by passing the current values of four
 * providers to AddressModule.provideAddressSuggestionSource. These providers supply favourites,
 * autocomplete, recent addresses and related addresses. Only create() makes an instance, since the
 * constructor is private. Each get() reads every provider again and calls the module again, so
 * nothing is cached here. A null from the module makes get() throw a NullPointerException with the
 * message below.
 */
package com.telnelia.whitelabelblank.di;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.factory.AddressModule;
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource;
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository;
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository;
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressModule_ProvideAddressSuggestionSourceFactory implements Provider<AddressSuggestionSource> {
    private final AddressModule module;
    /**
     * Providers are stored rather than instances, so each dependency is resolved only when get()
     * runs.
     */
    private final Provider<FavoriteAddressesSource> favoritesProvider;
    private final Provider<AutocompleteRepository> autocompleteProvider;
    private final Provider<RecentAddressesRepository> recentProvider;
    private final Provider<RelatedAddressesRepository> relatedProvider;

    private AddressModule_ProvideAddressSuggestionSourceFactory(AddressModule module,
            Provider<FavoriteAddressesSource> favoritesProvider, Provider<AutocompleteRepository> autocompleteProvider,
            Provider<RecentAddressesRepository> recentProvider, Provider<RelatedAddressesRepository> relatedProvider) {
        this.module = module;
        this.favoritesProvider = favoritesProvider;
        this.autocompleteProvider = autocompleteProvider;
        this.recentProvider = recentProvider;
        this.relatedProvider = relatedProvider;
    }

    /**
     * Keeps the constructor's argument order, with autocomplete before recent.
     */
    public static AddressModule_ProvideAddressSuggestionSourceFactory create(AddressModule module,
            Provider<FavoriteAddressesSource> favoritesProvider, Provider<AutocompleteRepository> autocompleteProvider,
            Provider<RecentAddressesRepository> recentProvider, Provider<RelatedAddressesRepository> relatedProvider) {
        return new AddressModule_ProvideAddressSuggestionSourceFactory(module, favoritesProvider, autocompleteProvider, recentProvider, relatedProvider);
    }

    @Override
    public AddressSuggestionSource get() {
        // The module takes recent addresses before autocomplete, the reverse of the field order.
        // Both are distinct types, so swapping them here would not compile silently.
        return Preconditions.checkNotNull(
                module.provideAddressSuggestionSource(favoritesProvider.get(), recentProvider.get(), autocompleteProvider.get(), relatedProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Provides an AutocompleteRepository: get() resolves a WebOrdersAPI from its provider and passes
 * it with the AddressModule to provide, which calls provideServerAddressService and refuses a null
 * result.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionFactory implements Provider<AutocompleteRepository> {
    private final AddressModule module;

    /**
     * Held as a Provider rather than an instance, so the API is requested only when get() runs,
     * not when the factory is constructed.
     */
    private final Provider<WebOrdersAPI> apiProvider;

    public SubscriptionFactory(AddressModule module,
                               Provider<WebOrdersAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    /**
     * Static shorthand for the constructor that only stores the module and provider.
     */
    public static SubscriptionFactory create(AddressModule module,
                                             Provider<WebOrdersAPI> apiProvider) {
        return new SubscriptionFactory(module, apiProvider);
    }

    public static AutocompleteRepository provide(AddressModule module,
                                                 WebOrdersAPI api) {
        return Preconditions.checkNotNull(
                module.provideServerAddressService(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AutocompleteRepository get() {
        return provide(module, apiProvider.get());
    }
}

/*
 * Builds a RelatedAddressesRepository from an AddressModule and a WebOrdersAPI obtained lazily
 * through a Provider. get() resolves the API first, then passes it to the module's
 * provideHouseAddressService, and a null result fails with NullPointerException rather than being
 * returned.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingProviderFactory implements Provider<RelatedAddressesRepository> {
    private final AddressModule module;

    private final Provider<WebOrdersAPI> apiProvider;

    public BillingProviderFactory(AddressModule module, Provider<WebOrdersAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static BillingProviderFactory create(AddressModule module, Provider<WebOrdersAPI> apiProvider) {
        return new BillingProviderFactory(module, apiProvider);
    }

    public static RelatedAddressesRepository provide(AddressModule module, WebOrdersAPI api) {
        return Preconditions.checkNotNull(
                module.provideHouseAddressService(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RelatedAddressesRepository get() {
        // The API is fetched from its provider on every call and nothing is cached here, so each
        // get() runs the module method again.
        return provide(module, apiProvider.get());
    }
}

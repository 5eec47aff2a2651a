/*
 * Supplies a RecentAddressesRepository built by AddressModule.provideRecentAddressService from a
 * WebOrdersAPI pulled from its provider when get() runs. It takes the same inputs as
 * BillingProviderFactory and SubscriptionFactory, differing only in which module method it calls.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentFactory implements Provider<RecentAddressesRepository> {
    private final AddressModule module;

    private final Provider<WebOrdersAPI> apiProvider;

    public PaymentFactory(AddressModule module, Provider<WebOrdersAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static PaymentFactory create(AddressModule module, Provider<WebOrdersAPI> apiProvider) {
        return new PaymentFactory(module, apiProvider);
    }

    /**
     * A null from the module becomes a NullPointerException with the message below.
     */
    public static RecentAddressesRepository provide(AddressModule module, WebOrdersAPI api) {
        return Preconditions.checkNotNull(
                module.provideRecentAddressService(api),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecentAddressesRepository get() {
        return provide(module, apiProvider.get());
    }
}

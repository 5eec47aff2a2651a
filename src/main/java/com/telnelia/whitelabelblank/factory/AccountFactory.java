/*
 * Supplies an OrderTotalProvider by handing a RadiusModel and an OrderStore to
 * BonusModule.createBonusOrdersUseCase. The providers stored at construction are resolved only
 * when get() runs. get() then passes the values to the static provide, which rejects a null
 * result.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountFactory implements Provider<OrderTotalProvider> {
    private final BonusModule module;

    private final Provider<RadiusModel> radiusProvider;

    private final Provider<OrderStore> ordersModelProvider;

    public AccountFactory(BonusModule module,
                          Provider<RadiusModel> radiusProvider,
                          Provider<OrderStore> ordersModelProvider) {
        this.module = module;
        this.radiusProvider = radiusProvider;
        this.ordersModelProvider = ordersModelProvider;
    }

    public static AccountFactory create(BonusModule module,
                                        Provider<RadiusModel> radiusProvider,
                                        Provider<OrderStore> ordersModelProvider) {
        return new AccountFactory(module, radiusProvider, ordersModelProvider);
    }

    /**
     * Static, so callers that already hold the three values can build the result without an
     * instance. A null from the module throws NullPointerException with the message below instead
     * of being returned.
     */
    public static OrderTotalProvider provide(BonusModule module,
                                             RadiusModel radius,
                                             OrderStore orderStore) {
        return Preconditions.checkNotNull(
                module.createBonusOrdersUseCase(radius, orderStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderTotalProvider get() {
        // Both providers are asked again on each call, radius first and then orders, and nothing
        // here caches the result.
        return provide(module, radiusProvider.get(), ordersModelProvider.get());
    }
}

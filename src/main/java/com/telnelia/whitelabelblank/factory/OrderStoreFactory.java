/*
 * Yields an OrderRatingSource from OrdersModule.createOrderRatingSource, whose only input is a
 * WebOrdersAPI. The provider is consulted on each get() call. Code that already has an API
 * instance can call the static method directly.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderRatingSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderStoreFactory implements Provider<OrderRatingSource> {
    private final OrdersModule module;
    private final Provider<WebOrdersAPI> apiProvider;

    public OrderStoreFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static OrderStoreFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider) {
        return new OrderStoreFactory(module, apiProvider);
    }

    public static OrderRatingSource provideOrderRatingSource(OrdersModule module, WebOrdersAPI api) {
        // Null is never returned: checkNotNull throws a NullPointerException with this message
        // instead.
        return Preconditions.checkNotNull(module.createOrderRatingSource(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderRatingSource get() {
        return provideOrderRatingSource(module, apiProvider.get());
    }
}

/*
 * Creates an OrderLoader by passing a WebOrdersAPI and the orderrepo OrderStore to
 * OrdersModule.createOrderLoader. Both inputs come from providers stored at construction. get()
 * asks those providers again on every call, so whether loaders share one OrderStore depends on
 * what ordersModelProvider returns.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartRepositoryFactory implements Provider<OrderLoader> {
    private final OrdersModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<OrderStore> ordersModelProvider;

    public CartRepositoryFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> ordersModelProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.ordersModelProvider = ordersModelProvider;
    }

    public static CartRepositoryFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> ordersModelProvider) {
        return new CartRepositoryFactory(module, apiProvider, ordersModelProvider);
    }

    public static OrderLoader provideOrderLoader(OrdersModule module, WebOrdersAPI api, OrderStore orderStore) {
        // A null OrderLoader from the module stops here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.createOrderLoader(api, orderStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderLoader get() {
        return provideOrderLoader(module, apiProvider.get(), ordersModelProvider.get());
    }
}

package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartRepositoryFactory implements Provider<OrderLoader> {
    private final OrdersModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<OrderStore> cartProvider;

    public CartRepositoryFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> cartProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.cartProvider = cartProvider;
    }

    public static CartRepositoryFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> cartProvider) {
        return new CartRepositoryFactory(module, apiProvider, cartProvider);
    }

    public static OrderLoader provideCartRepository(OrdersModule module, WebOrdersAPI api, OrderStore orderStore) {
        OrderLoader orderInfoLoader = module.createOrderLoader(api, orderStore);
        Preconditions.checkNotNull(orderInfoLoader, "Cannot return null from a non-@Nullable @Provides method");
        return orderInfoLoader;
    }

    @Override
    public OrderLoader get() {
        return provideCartRepository(module, apiProvider.get(), cartProvider.get());
    }
}

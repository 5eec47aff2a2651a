/*
 * Builds an OrderMaker from a WebOrdersAPI and an OrderLoader via OrdersModule.createOrderMaker.
 * The OrderLoader comes from its own provider, so each OrderMaker gets whatever loader that
 * provider yields. get() resolves the API first and then the loader, in argument order, on every
 * call.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderRepositoryFactory implements Provider<OrderMaker> {
    private final OrdersModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<OrderLoader> orderLoaderProvider;

    public OrderRepositoryFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderLoader> orderLoaderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.orderLoaderProvider = orderLoaderProvider;
    }

    public static OrderRepositoryFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderLoader> orderLoaderProvider) {
        return new OrderRepositoryFactory(module, apiProvider, orderLoaderProvider);
    }

    public static OrderMaker provideOrderMaker(OrdersModule module, WebOrdersAPI api, OrderLoader orderLoader) {
        // A null OrderMaker from the module fails here with a NullPointerException using this
        // message.
        return Preconditions.checkNotNull(module.createOrderMaker(api, orderLoader), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OrderMaker get() {
        return provideOrderMaker(module, apiProvider.get(), orderLoaderProvider.get());
    }
}

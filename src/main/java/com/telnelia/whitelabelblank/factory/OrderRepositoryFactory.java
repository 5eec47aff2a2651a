package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderRepositoryFactory implements Provider<OrderMaker> {
    private final OrdersModule module;
    private final Provider<WebOrdersAPI> apiProvider;
    private final Provider<OrderLoader> configProvider;

    public OrderRepositoryFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderLoader> configProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
    }

    public static OrderRepositoryFactory create(OrdersModule module, Provider<WebOrdersAPI> apiProvider, Provider<OrderLoader> configProvider) {
        return new OrderRepositoryFactory(module, apiProvider, configProvider);
    }

    public static OrderMaker provideOrderRepository(OrdersModule module, WebOrdersAPI api, OrderLoader orderLoader) {
        OrderMaker orderStatusTracker = module.createOrderMaker(api, orderLoader);
        Preconditions.checkNotNull(orderStatusTracker, "Cannot return null from a non-@Nullable @Provides method");
        return orderStatusTracker;
    }

    @Override
    public OrderMaker get() {
        return provideOrderRepository(module, apiProvider.get(), configProvider.get());
    }
}

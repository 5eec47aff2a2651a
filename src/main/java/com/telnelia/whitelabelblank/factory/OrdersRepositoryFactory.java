package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersRepositoryFactory implements Provider {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  private final Provider<OrderStore> mapperProvider;

  public OrdersRepositoryFactory(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> mapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static OrdersRepositoryFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> mapperProvider) {
    return new OrdersRepositoryFactory(module, apiProvider, mapperProvider);
  }

  public static OrderHistoryProvider provideOrdersRepository(OrdersModule module,
      WebOrdersAPI api, OrderStore mapper) {
    return Preconditions.checkNotNull(module.createOrderHistoryProvider(api, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderHistoryProvider get() {
    return provideOrdersRepository(module, apiProvider.get(), mapperProvider.get());
  }
}

package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderSummaryFactory implements Provider {
  private final OrdersModule module;

  private final Provider<OrderStore> storeProvider;

  private final Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> mapperProvider;

  private final Provider<SessionInfoModel> userProvider;

  private final Provider<OrderLoader> presenterProvider;

  public OrderSummaryFactory(OrdersModule module, Provider<OrderStore> storeProvider,
      Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> mapperProvider, Provider<SessionInfoModel> userProvider,
      Provider<OrderLoader> presenterProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.mapperProvider = mapperProvider;
    this.userProvider = userProvider;
    this.presenterProvider = presenterProvider;
  }

  public static OrderSummaryFactory create(OrdersModule module,
      Provider<OrderStore> storeProvider, Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> mapperProvider,
      Provider<SessionInfoModel> userProvider, Provider<OrderLoader> presenterProvider) {
    return new OrderSummaryFactory(module, storeProvider, mapperProvider, userProvider, presenterProvider);
  }

  public static OrderFormFiller provideOrderSummary(OrdersModule module, OrderStore store,
      com.telnelia.whitelabelblank.model.orderrepo.OrderStore mapper, SessionInfoModel user, OrderLoader presenter) {
    return Preconditions.checkNotNull(module.createOrderFormFiller(store, mapper, user, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderFormFiller get() {
    return provideOrderSummary(module, storeProvider.get(), mapperProvider.get(), userProvider.get(), presenterProvider.get());
  }
}

package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderPresenterFactory implements Provider {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  private final Provider<OrderFormFiller> repositoryProvider;

  public OrderPresenterFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider,
      Provider<OrderFormFiller> repositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static OrderPresenterFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderFormFiller> repositoryProvider) {
    return new OrderPresenterFactory(module, apiProvider, repositoryProvider);
  }

  public static OrderCanceller provideOrderPresenter(OrdersModule module, WebOrdersAPI api,
      OrderFormFiller orderFormFiller) {
    return Preconditions.checkNotNull(module.createOrderCanceller(api, orderFormFiller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderCanceller get() {
    return provideOrderPresenter(module, apiProvider.get(), repositoryProvider.get());
  }
}

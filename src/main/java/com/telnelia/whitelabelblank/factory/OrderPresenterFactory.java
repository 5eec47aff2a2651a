/*
 * Supplies an OrderCanceller made by OrdersModule.createOrderCanceller from a WebOrdersAPI and an
 * OrderFormFiller. get() fetches both from their providers and hands them to the static provide
 * method, which throws NullPointerException if the module returns null.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderPresenterFactory implements Provider<OrderCanceller> {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  /**
   * Only the provider is stored at construction; the OrderFormFiller itself is requested each time
   * get() runs.
   */
  private final Provider<OrderFormFiller> orderFormFillerProvider;

  public OrderPresenterFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider,
      Provider<OrderFormFiller> orderFormFillerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.orderFormFillerProvider = orderFormFillerProvider;
  }

  public static OrderPresenterFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderFormFiller> orderFormFillerProvider) {
    return new OrderPresenterFactory(module, apiProvider, orderFormFillerProvider);
  }

  public static OrderCanceller provideOrderCanceller(OrdersModule module, WebOrdersAPI api,
      OrderFormFiller orderFormFiller) {
    return Preconditions.checkNotNull(module.createOrderCanceller(api, orderFormFiller), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderCanceller get() {
    // The api is resolved before the form filler, and the module is called again on every call.
    return provideOrderCanceller(module, apiProvider.get(), orderFormFillerProvider.get());
  }
}

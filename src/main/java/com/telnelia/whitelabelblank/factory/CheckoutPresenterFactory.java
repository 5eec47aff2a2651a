/*
 * Supplies an OrderPriceChanger built by OrdersModule.createOrderPriceChanger from a WebOrdersAPI
 * and an OrderLoader, both pulled from providers at call time. get() resolves the two dependencies
 * and forwards them to the static provide method, which throws instead of returning a null from
 * the module.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Provider<OrderPriceChanger> {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  private final Provider<OrderLoader> orderLoaderProvider;

  public CheckoutPresenterFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider,
      Provider<OrderLoader> orderLoaderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  public static CheckoutPresenterFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderLoader> orderLoaderProvider) {
    return new CheckoutPresenterFactory(module, apiProvider, orderLoaderProvider);
  }

  public static OrderPriceChanger provideOrderPriceChanger(OrdersModule module, WebOrdersAPI api,
      OrderLoader orderLoader) {
    return Preconditions.checkNotNull(module.createOrderPriceChanger(api, orderLoader), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderPriceChanger get() {
    // Java evaluates arguments left to right, so on each call the api provider is asked before the
    // order loader provider; no instance is cached in this class.
    return provideOrderPriceChanger(module, apiProvider.get(), orderLoaderProvider.get());
  }
}

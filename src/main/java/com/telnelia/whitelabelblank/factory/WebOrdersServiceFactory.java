/*
 * Supplies an OrderCostEstimator by passing a provider-resolved WebOrdersAPI to
 * OrdersModule.createOrderCostEstimator; get() resolves the api and forwards it to the static
 * provide method.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebOrdersServiceFactory implements Provider<OrderCostEstimator> {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  public WebOrdersServiceFactory(OrdersModule module, Provider<WebOrdersAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static WebOrdersServiceFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider) {
    return new WebOrdersServiceFactory(module, apiProvider);
  }

  public static OrderCostEstimator provideOrderCostEstimator(OrdersModule module, WebOrdersAPI api) {
    // A null from the module becomes a NullPointerException with this message, so this factory
    // never hands out a null estimator.
    return Preconditions.checkNotNull(module.createOrderCostEstimator(api), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderCostEstimator get() {
    // The api is resolved again on each call, as no estimator is cached here.
    return provideOrderCostEstimator(module, apiProvider.get());
  }
}

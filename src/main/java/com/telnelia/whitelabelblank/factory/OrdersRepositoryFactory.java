/*
 * Supplies an OrderHistoryProvider by passing a WebOrdersAPI and the orderrepo OrderStore, both
 * resolved from providers, to OrdersModule.createOrderHistoryProvider. The static provide method
 * does the construction and the null check, and get() only resolves the two dependencies.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersRepositoryFactory implements Provider<OrderHistoryProvider> {
  private final OrdersModule module;

  private final Provider<WebOrdersAPI> apiProvider;

  /**
   * Here OrderStore is the imported orderrepo type, not the draft order store used by the
   * DraftOrderModule factories.
   */
  private final Provider<OrderStore> ordersModelProvider;

  public OrdersRepositoryFactory(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> ordersModelProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.ordersModelProvider = ordersModelProvider;
  }

  public static OrdersRepositoryFactory create(OrdersModule module,
      Provider<WebOrdersAPI> apiProvider, Provider<OrderStore> ordersModelProvider) {
    return new OrdersRepositoryFactory(module, apiProvider, ordersModelProvider);
  }

  public static OrderHistoryProvider provideOrderHistoryProvider(OrdersModule module,
      WebOrdersAPI api, OrderStore ordersModel) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.createOrderHistoryProvider(api, ordersModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderHistoryProvider get() {
    return provideOrderHistoryProvider(module, apiProvider.get(), ordersModelProvider.get());
  }
}

/*
 * Supplies an OrderFormFiller built by OrdersModule.createOrderFormFiller from two different
 * OrderStore types, the SessionInfoModel and an OrderLoader. The draft store comes from the
 * imported order.draft package. The orderrepo store is written fully qualified, because both
 * classes share the simple name OrderStore. get() resolves all four providers and delegates to the
 * static provide method, which rejects a null result.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderSummaryFactory implements Provider<OrderFormFiller> {
  private final OrdersModule module;

  private final Provider<OrderStore> storeProvider;

  /**
   * Fully qualified to tell the orderrepo OrderStore apart from the imported draft OrderStore held
   * by storeProvider; because the generic types differ, swapping the two providers would not
   * compile.
   */
  private final Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> ordersModelProvider;

  private final Provider<SessionInfoModel> userProvider;

  private final Provider<OrderLoader> orderLoaderProvider;

  public OrderSummaryFactory(OrdersModule module, Provider<OrderStore> storeProvider,
      Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> ordersModelProvider, Provider<SessionInfoModel> userProvider,
      Provider<OrderLoader> orderLoaderProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.userProvider = userProvider;
    this.orderLoaderProvider = orderLoaderProvider;
  }

  public static OrderSummaryFactory create(OrdersModule module,
      Provider<OrderStore> storeProvider, Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> ordersModelProvider,
      Provider<SessionInfoModel> userProvider, Provider<OrderLoader> orderLoaderProvider) {
    return new OrderSummaryFactory(module, storeProvider, ordersModelProvider, userProvider, orderLoaderProvider);
  }

  public static OrderFormFiller provideOrderFormFiller(OrdersModule module, OrderStore store,
      com.telnelia.whitelabelblank.model.orderrepo.OrderStore ordersModel, SessionInfoModel user, OrderLoader orderLoader) {
    return Preconditions.checkNotNull(module.createOrderFormFiller(store, ordersModel, user, orderLoader), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderFormFiller get() {
    // On each call the providers are asked in argument order: draft store, orderrepo store,
    // session, loader.
    return provideOrderFormFiller(module, storeProvider.get(), ordersModelProvider.get(), userProvider.get(), orderLoaderProvider.get());
  }
}

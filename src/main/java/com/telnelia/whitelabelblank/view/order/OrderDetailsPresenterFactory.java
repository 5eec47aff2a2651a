/*
 * Builds an OrderDetailsPresenter through its package-private constructor, so code outside this
 * package can create one with a store and schedulers.
 */
package com.telnelia.whitelabelblank.view.order;

import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class OrderDetailsPresenterFactory {
  public static OrderDetailsPresenter create(OrderStore orderStore,
      SchedulerProvider schedulerProvider) {
    return new OrderDetailsPresenter(orderStore, schedulerProvider);
  }
}

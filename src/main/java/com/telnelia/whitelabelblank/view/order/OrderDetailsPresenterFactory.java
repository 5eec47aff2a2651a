package com.telnelia.whitelabelblank.view.order;

import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class OrderDetailsPresenterFactory implements f.a.a_2 {
  public static OrderDetailsPresenter create(OrderStore orderStore,
      SchedulerProvider schedulerProvider) {
    return new OrderDetailsPresenter(orderStore, schedulerProvider);
  }
}

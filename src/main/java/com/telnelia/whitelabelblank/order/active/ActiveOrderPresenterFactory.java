/*
 * Builds an ActiveOrderPresenter from its five collaborators by passing each argument, in the same
 * order, straight to the constructor, and adds no state, defaults or checks of its own.
 */
package com.telnelia.whitelabelblank.order.active;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class ActiveOrderPresenterFactory {
  public static ActiveOrderPresenter create(OrderStore orderRepository,
      OrderCanceller orderService, SchedulerProvider schedulers,
      OrderLoader statusRepository, BonusSync bonusHandler) {
    return new ActiveOrderPresenter(orderRepository, orderService, schedulers, statusRepository, bonusHandler);
  }
}

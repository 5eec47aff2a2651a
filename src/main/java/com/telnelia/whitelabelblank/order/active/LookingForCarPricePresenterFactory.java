/*
 * Public static entry point to the package-private constructor of LookingForCarPricePresenter; it
 * passes the dependencies through unchanged and in the same order, and every call returns a new
 * instance.
 */
package com.telnelia.whitelabelblank.order.active;

import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.order.active.price.PriceStore;

public final class LookingForCarPricePresenterFactory {
  public static LookingForCarPricePresenter
  create(OrderStore orderRepository, PriceStore priceRepository,
         OrderPriceChanger orderPriceRepository, OrderTotalProvider orderTotalProvider,
         SchedulerProvider schedulers) {
    return new LookingForCarPricePresenter(orderRepository, priceRepository,
            orderPriceRepository, orderTotalProvider, schedulers);
  }
}

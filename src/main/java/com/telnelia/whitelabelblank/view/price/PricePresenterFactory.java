/*
 * Exposes the package-private PricePresenter constructor through a public static method, so
 * callers outside this package can build a presenter from its three collaborators.
 */
package com.telnelia.whitelabelblank.view.price;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class PricePresenterFactory {
  public static PricePresenter create(SchedulerProvider schedulers, PriceSelector.PriceSelectorListener priceListener, OrderStore orderRepository) {
    return new PricePresenter(schedulers, priceListener, orderRepository);
  }
}

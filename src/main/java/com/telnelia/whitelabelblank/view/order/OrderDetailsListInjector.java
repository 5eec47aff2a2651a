/*
 * Sets the package-private presenter field of an OrderDetailsList, casting the given object.
 */
package com.telnelia.whitelabelblank.view.order;

public final class OrderDetailsListInjector {
  public static void injectPresenter(OrderDetailsList injected, Object presenter) {
    injected.presenter = (OrderDetailsPresenter)presenter;
  }
}

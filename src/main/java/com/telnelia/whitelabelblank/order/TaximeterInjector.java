/*
 * Sets a NewOrderFragment's presenter field directly from the argument.
 */
package com.telnelia.whitelabelblank.order;

public final class TaximeterInjector {

  public static void injectPresenter(NewOrderFragment fragment, OrderPresenter presenter) {
    fragment.presenter = presenter;
  }
}

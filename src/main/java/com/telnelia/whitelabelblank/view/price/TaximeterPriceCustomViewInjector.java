/*
 * Sets the view's package-private presenter field; the parameter is already typed, so no cast is
 * needed.
 */
package com.telnelia.whitelabelblank.view.price;

public final class TaximeterPriceCustomViewInjector {
  public static void inject(TaximeterPriceCustomView instance, TaximeterPricePresenter presenter) {
    instance.presenter = presenter;
  }
}

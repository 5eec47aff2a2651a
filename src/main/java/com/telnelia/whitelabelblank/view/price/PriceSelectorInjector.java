/*
 * Sets the package-private presenter field, casting the argument to PricePresenter.
 */
package com.telnelia.whitelabelblank.view.price;

public final class PriceSelectorInjector {
  public static void inject(PriceSelector instance, Object presenter) {
    instance.presenter = (PricePresenter) presenter;
  }
}

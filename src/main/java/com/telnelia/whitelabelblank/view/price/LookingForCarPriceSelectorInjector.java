/*
 * Sets the view's presenter field. An argument that is not a PricePresenter fails the cast.
 */
package com.telnelia.whitelabelblank.view.price;

public final class LookingForCarPriceSelectorInjector {
  public static void inject(LookingForCarPriceSelector instance, Object presenter) {
    instance.presenter = (PricePresenter) presenter;
  }
}

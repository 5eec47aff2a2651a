package com.telnelia.whitelabelblank.view.price;

public final class LookingForCarPriceSelectorInjector {
  public static void inject(LookingForCarPriceSelector instance, Object _presenter) {
    instance.presenter = (PricePresenter) _presenter;
  }
}

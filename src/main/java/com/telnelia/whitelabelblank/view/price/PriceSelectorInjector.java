package com.telnelia.whitelabelblank.view.price;

public final class PriceSelectorInjector {
  public static void inject(PriceSelector instance, Object _presenter) {
    instance.presenter = (PricePresenter) _presenter;
  }
}

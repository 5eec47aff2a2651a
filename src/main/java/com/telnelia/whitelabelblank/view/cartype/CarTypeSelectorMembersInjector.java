package com.telnelia.whitelabelblank.view.cartype;

public final class CarTypeSelectorMembersInjector {
  public static void injectSelector(CarTypeSelector instance, Object presenter) {
    instance.presenter = (CarTypePresenter) presenter;
  }
}

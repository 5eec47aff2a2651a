package com.telnelia.whitelabelblank.order;

public final class TaximeterInjector {

  public static void injectMode(NewOrderFragment o, OrderPresenter object) {
    o.presenter = object;
  }
}

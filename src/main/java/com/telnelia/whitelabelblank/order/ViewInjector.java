package com.telnelia.whitelabelblank.order;

public final class ViewInjector {

  public static void injectPresenter(WaypointsDialog o, WaypointsPresenter object) {
    o.presenter = object;
  }
}

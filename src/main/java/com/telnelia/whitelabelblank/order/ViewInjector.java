/*
 * Sets a WaypointsDialog's presenter field directly from the argument.
 */
package com.telnelia.whitelabelblank.order;

public final class ViewInjector {

  public static void injectPresenter(WaypointsDialog dialog, WaypointsPresenter presenter) {
    dialog.presenter = presenter;
  }
}

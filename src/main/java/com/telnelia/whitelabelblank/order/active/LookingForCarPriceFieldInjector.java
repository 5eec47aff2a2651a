/*
 * Gives the looking-for-car price dialog its presenter by setting the dialog's presenter field
 * directly.
 */
package com.telnelia.whitelabelblank.order.active;

public final class LookingForCarPriceFieldInjector {
  public static void injectPresenter(LookingForCarPriceDialog lookingForCarPriceDialog,
                                     LookingForCarPricePresenter presenter) {
    lookingForCarPriceDialog.presenter = presenter;
  }
}

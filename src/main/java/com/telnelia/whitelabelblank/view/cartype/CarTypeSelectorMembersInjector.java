/*
 * Sets the selector's package-private presenter field, casting the supplied object to
 * CarTypePresenter.
 */
package com.telnelia.whitelabelblank.view.cartype;

public final class CarTypeSelectorMembersInjector {
  public static void injectPresenter(CarTypeSelector instance, Object presenter) {
    instance.presenter = (CarTypePresenter) presenter;
  }
}

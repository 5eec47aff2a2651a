/*
 * Stores the given presenter in the activity's presenter field, replacing any earlier value.
 */
package com.telnelia.whitelabelblank.mvp.city;

public final class ChooseCityMembersInjector {
  public static void injectPresenter(ChooseCityActivity instance, ChooseCityPresenter presenter) {
    instance.presenter = presenter;
  }
}

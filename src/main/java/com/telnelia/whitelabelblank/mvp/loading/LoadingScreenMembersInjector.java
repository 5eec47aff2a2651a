/*
 * Stores the given presenter in the loading activity's presenter field, replacing any earlier
 * value.
 */
package com.telnelia.whitelabelblank.mvp.loading;

public final class LoadingScreenMembersInjector {
  public static void injectPresenter(LoadingScreenActivity instance, LoadingPresenter presenter) {
    instance.presenter = presenter;
  }
}

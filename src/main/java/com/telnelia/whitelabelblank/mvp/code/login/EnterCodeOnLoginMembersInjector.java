/*
 * Stores the given presenter in the login code-entry activity's presenter field, replacing any
 * earlier value.
 */
package com.telnelia.whitelabelblank.mvp.code.login;

import com.telnelia.whitelabelblank.screens.login.LoginCodePresenter;

public final class EnterCodeOnLoginMembersInjector {
  public static void injectPresenter(EnterCodeOnLoginActivity instance,
      LoginCodePresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Stores the given presenter in the profile code-entry activity's presenter field, replacing any
 * earlier value.
 */
package com.telnelia.whitelabelblank.mvp.code.phone;

import com.telnelia.whitelabelblank.screens.login.LoginCodePresenter;

public final class EnterCodeOnPhoneMembersInjector {
  public static void injectPresenter(EnterCodeOnPhoneActivity instance,
      LoginCodePresenter presenter) {
    instance.presenter = presenter;
  }
}

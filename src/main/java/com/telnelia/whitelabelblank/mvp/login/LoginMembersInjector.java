/*
 * Stores the given presenter in the login activity's presenter field, replacing any earlier value.
 */
package com.telnelia.whitelabelblank.mvp.login;

public final class LoginMembersInjector {
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Assigns the presenter to ChangePhoneActivity's package-private field from outside the class.
 */
package com.telnelia.whitelabelblank.mvp.profile;

public final class ChangePhoneInjector {
    public static void injectPresenter(ChangePhoneActivity instance, ChangePhonePresenter presenter) {
        instance.presenter = presenter;
    }
}

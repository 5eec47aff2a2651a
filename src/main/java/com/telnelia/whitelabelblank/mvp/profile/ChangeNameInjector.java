/*
 * Assigns the presenter to ChangeNameActivity's package-private field from outside the class.
 */
package com.telnelia.whitelabelblank.mvp.profile;

public final class ChangeNameInjector {
    public static void injectPresenter(ChangeNameActivity instance, ChangeNamePresenter presenter) {
        instance.presenter = presenter;
    }
}

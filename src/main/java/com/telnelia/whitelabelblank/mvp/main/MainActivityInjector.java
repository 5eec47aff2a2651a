/*
 * Sets a MainActivity's presenter field to the given MainPresenter.
 */
package com.telnelia.whitelabelblank.mvp.main;

public final class MainActivityInjector {
    public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}

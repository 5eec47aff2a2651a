/*
 * Sets the package-private presenter field of an InfoDialog, with no null check.
 */
package com.telnelia.whitelabelblank.order.listeners;

import com.telnelia.whitelabelblank.order.listeners.InfoPresenter;

public final class InfoDialogInjector {
    public static void injectPresenter(InfoDialog instance, InfoPresenter presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Assigns a NameDialog's presenter field from outside the class.
 */
package com.telnelia.whitelabelblank.dialog.name;

public final class NameDialogInjector {

    public static void injectPresenter(NameDialog instance, NamePresenter presenter) {
        instance.presenter = presenter;
    }
}

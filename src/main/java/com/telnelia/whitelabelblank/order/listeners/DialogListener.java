/*
 * Callback invoked once a dialog is dismissed, without arguments.
 */
package com.telnelia.whitelabelblank.order.listeners;

public interface DialogListener {
    void onDismiss();
}

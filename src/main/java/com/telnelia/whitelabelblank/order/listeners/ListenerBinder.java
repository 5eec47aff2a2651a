/*
 * Sets an InfoDialog's listener field from outside the dialog class.
 */
package com.telnelia.whitelabelblank.order.listeners;

public final class ListenerBinder {
    public static void bindListener(InfoDialog inst, DialogListener listener)
    {
        inst.listener = listener;
    }
}

/*
 * Assigns a TimePickerDialog's presenter field from outside the class, within the same package.
 */
package com.telnelia.whitelabelblank.dialog.time;

public final class TimePickerDialogInjector {

    public static void injectPresenter(TimePickerDialog instance, TimePickerPresenter presenter) {
        instance.presenter = presenter;
    }
}

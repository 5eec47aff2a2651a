/*
 * Assigns a PhonePickerDialog's presenter field from outside the class, within the same package.
 */
package com.telnelia.whitelabelblank.dialog.phone;

public final class PhonePickerDialogInjector {

    public static void injectPresenter(PhonePickerDialog instance, PhonePickerPresenter presenter) {
        instance.presenter = presenter;
    }
}

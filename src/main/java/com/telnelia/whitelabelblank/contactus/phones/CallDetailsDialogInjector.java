/*
 * Assigns the given PhoneDialer to a CallDetailsDialog's package-visible phoneDialer field, which
 * onPhoneSelected uses to dial.
 */
package com.telnelia.whitelabelblank.contactus.phones;

import com.telnelia.whitelabelblank.domain.call.PhoneDialer;

public final class CallDetailsDialogInjector {
    public static void injectPresenter(CallDetailsDialog callDetailsDialog, PhoneDialer phoneDialer) {
        callDetailsDialog.phoneDialer = phoneDialer;
    }
}

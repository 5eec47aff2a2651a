/*
 * Implements PhoneDialer by opening the system dial screen with the number filled in, without
 * placing the call itself, and returns false when no app can handle that intent.
 */
package com.telnelia.whitelabelblank.phone.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.telnelia.whitelabelblank.domain.call.PhoneDialer;

public final class ActivityPhoneDialer implements PhoneDialer {
    private Context context;

    public ActivityPhoneDialer(Context context) {
        this.context = context;
    }

    @Override
    public boolean dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        // Needed because the stored context may not be an Activity, and Android requires this flag
        // to start an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first prevents ActivityNotFoundException on devices without a
        // dialer.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}

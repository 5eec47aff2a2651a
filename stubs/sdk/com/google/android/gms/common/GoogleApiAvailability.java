// Stand-in for Play services' GoogleApiAvailability (Google Play services is a device service, not had here):
// it reports the services available.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return 0; // ConnectionResult.SUCCESS
    }

    public void makeGooglePlayServicesAvailable(Activity activity) {}
}

/*
 * Reports whether Google Play services can be used on this device, counting only a zero result
 * from GoogleApiAvailability as available.
 */
package com.telnelia.whitelabelblank.nearby.impl

import android.content.Context
import com.telnelia.whitelabelblank.domain.location.PlayServicesChecker
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesCheckerImpl(private val context: Context) : PlayServicesChecker {

    override fun isAvailable(): Boolean {
        // 0 is the success result code
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == 0
    }

}

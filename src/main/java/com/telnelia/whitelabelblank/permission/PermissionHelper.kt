/*
 * Asks for fine location permission at most once per process unless forced.
 */
package com.telnelia.whitelabelblank.permission

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat

class PermissionHelper {
    private var forceRequest = false

    fun setForceRequest(value: Boolean): PermissionHelper {
        this.forceRequest = value
        return  this
    }
    
    fun requestLocationPermission(activity: Activity) {
        if (permissionRequested.not() || forceRequest) {
            permissionRequested = true
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    companion object {
        /**
         * Shared by all instances, so a new helper still skips the request after the first one;
         * forceRequest only bypasses this flag and never clears it.
         */
        private var permissionRequested = false
    }
}

package com.telnelia.whitelabelblank.domain.location

interface PlayServicesChecker {
    /**
     * Checks whether Play Services available on the device
     * @return true if available @see ConnectionResult.SUCCESS
     */
    fun isAvailable(): Boolean
}

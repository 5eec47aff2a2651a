/*
 * Holds a car's coordinates, bearing and one of three GPS status values; @Keep stops code
 * shrinking from removing or renaming the status enum.
 */
package com.telnelia.whitelabelblank.model.order

import androidx.annotation.Keep

data class CarPosition(val lat: Double,
                       val lng: Double,
                       val bearing: Float,
                       val status: CarPositionStatus) {
    @Keep
    enum class CarPositionStatus {
        gpsOk,
        gpsExpired,
        gpsUnavailable
    }
}

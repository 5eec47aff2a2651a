/*
 * Server report of a car's position: its latitude and longitude, its heading in bearing, and a
 * status that may be null.
 */
package com.telnelia.whitelabelblank.network.responses

import com.telnelia.whitelabelblank.model.order.CarPosition
import com.google.gson.annotations.SerializedName

data class CarPositionResponse (
    @SerializedName("lat")
    val lat: Double,

    @SerializedName("lng")
    val lng: Double,

    @SerializedName("status")
    val status: CarPosition.CarPositionStatus?,

    @SerializedName("bearing")
    val bearing: Float
)

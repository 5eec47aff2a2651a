/*
 * Gson-mapped driver record from JSON, keyed by the snake_case names in the annotations: the car's
 * last reported position, its type and option lists, and a state string.
 */
package com.telnelia.whitelabelblank.model.order

import com.google.gson.annotations.SerializedName

data class Driver(
    @SerializedName("drivercar_position")
    var driverCarPosition: DriverCarPosition? = null,
    @SerializedName("car")
    var car: Car? = null,
    @SerializedName("state")
    var state: String? = null
) {
    /**
     * Every parameter has a default, so Gson builds this through the no-arg constructor and
     * missing keys stay zero; a position of 0.0, 0.0 looks the same as an absent one.
     */
    data class DriverCarPosition(
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("lng")
        var lng: Double = 0.0,
        @SerializedName("time_positioned_utc")
        var timePositionedUtc: String? = null,
        @SerializedName("altitude")
        var altitude: Int = 0,
        @SerializedName("accuracy")
        var accuracy: Int = 0,
        @SerializedName("bearing")
        var bearing: Int = 0,
        @SerializedName("speed")
        var speed: Int = 0,
        @SerializedName("status")
        var status: String? = null
    )

    /**
     * Both lists stay null, not empty, when the JSON omits them, so readers must null-check.
     */
    data class Car(
        @SerializedName("types")
        var types: List<String>? = null,
        @SerializedName("options")
        var options: List<String>? = null
    )
}

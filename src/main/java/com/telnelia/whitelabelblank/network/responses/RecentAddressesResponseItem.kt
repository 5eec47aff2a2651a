/*
 * Recent address from the server: a name and a house number, both nullable, with their
 * coordinates.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class RecentAddressesResponseItem(
        @SerializedName("number") val number: String?,
        @SerializedName("lng") val lng: Double,
        @SerializedName("name") val name: String?,
        @SerializedName("lat") val lat: Double
)

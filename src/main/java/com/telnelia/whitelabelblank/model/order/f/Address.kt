/*
 * A Gson-mapped, Serializable address holding a name, an optional number and optional coordinates;
 * the companion checks accept null and classify an address, and toString uses them to choose its
 * text.
 */
package com.telnelia.whitelabelblank.model.order.f

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Address constructor(
    @SerializedName("name")
    var name: String?,
    @SerializedName("number")
    var number: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?
) : Serializable {

    constructor() : this(null, null, null, null)

    constructor(name: String?) : this(name, null, null, null)

    constructor(name: String?, lat: Double?, lng: Double?) : this(name, null, lat, lng)

    companion object {

        fun hasNumber(address: Address?): Boolean {
            return !address?.number.isNullOrBlank()
        }

        fun isEmpty(address: Address?): Boolean {
            // A blank number counts as absent, but a name of "" still counts as present.
            return address?.name == null && address?.number.isNullOrBlank() &&
                    address?.lat == null && address?.lng == null
        }

        fun hasOnlyName(address: Address?): Boolean {
            // A null address fails the first test, so the later unguarded accesses only run on a
            // non-null address.
            return address?.name != null && address.number.isNullOrBlank() &&
                    address.lat == null && address.lng == null
        }
    }

    /**
     * With name "Main St", "5" gives "Main St 5", a blank number gives "Main St " with a trailing
     * space, and coordinates alone give " ".
     */
    override fun toString(): String {
        return when {
            isEmpty(this) -> ""
            hasNumber(this) -> "$name $number"
            else -> "${name.orEmpty()} "
        }
    }
}

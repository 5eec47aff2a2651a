/*
 * Gson maps one JSON phone entry onto this Serializable record; the number and type may be null.
 */
package com.telnelia.whitelabelblank.settings.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhonesItem(
    @SerializedName("phone") val phone: String?,
    @SerializedName("availableInOrder") val availableInOrder: Boolean,
    @SerializedName("type") val type: PhoneType?,
) : Serializable {
    @Keep
    enum class PhoneType {
        dispatcher,
        techsupport
    }
}

package com.telnelia.whitelabelblank.settings.json

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class PhonesItem(
    @SerializedName("phone") val phone: String?,
    @SerializedName("availableInOrder") val availableInOrder: Boolean,
    @SerializedName("type") val type: PhoneType?,
)  {
    @Keep
    enum class PhoneType {
        dispatcher,
        techsupport
    }
}

/*
 * Gson model for one city entry in the settings JSON, holding its phone book and customization.
 * Every field is nullable except columnId, which Gson leaves at 0 when the key is missing.
 */
package com.telnelia.whitelabelblank.settings.json

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("uid") val uid: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("phoneBook") val phoneBook: PhoneBook?,
    @SerializedName("columnId") val columnId: Int,
    @SerializedName("customization") val customization: Customization?
){
    override fun toString(): String {
        return "CitiesItem(uid=$uid, city=$city, phoneBook=$phoneBook, columnId=$columnId, customization=$customization)"
    }
}

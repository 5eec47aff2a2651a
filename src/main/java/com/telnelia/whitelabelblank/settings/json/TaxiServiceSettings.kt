/*
 * Root Gson model of the service settings: a default city name, the list of City entries, and
 * email, about-us and user-agreement texts, all nullable.
 */
package com.telnelia.whitelabelblank.settings.json

import com.google.gson.annotations.SerializedName

data class TaxiServiceSettings(
    @SerializedName("defaultCity") val defaultCity: String?,
    @SerializedName("cities") val cities: List<City>?,
    @SerializedName("email") val email: String?,
    @SerializedName("aboutUs") val aboutUs: String?,
    @SerializedName("userAgreement") val userAgreement: String?
) {
    /**
     * Spells out each field by hand, and the nested cities list prints through each City.toString.
     */
    override fun toString(): String {
        return "TaxiServiceSettingsEntity(defaultCity=$defaultCity, cities=$cities, email=$email, aboutUs=$aboutUs, userAgreement=$userAgreement)"
    }
}

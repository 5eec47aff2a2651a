/*
 * Declares the configuration lookups the app needs: global contact details and URLs, plus per-city
 * names, coordinates, domains, phone lists, list positions, order mode, car options and feature
 * switches, each keyed by a city id string.
 */
package com.telnelia.whitelabelblank.config

import com.telnelia.whitelabelblank.model.CarOption
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import com.google.android.gms.maps.model.LatLng

interface AppConfig {
    val aboutUsUrl: String
    val cityNames: Map<String, String>
    fun getCityName(cityId: String): String
    fun getCityCoordinates(cityId: String): LatLng
    fun getCityDomain(cityId: String): String
    val contactPhone: String
    val contactEmail: String
    fun getCityPhones(cityId: String): List<PhonesItem>
    fun getAvailablePhones(cityId: String): List<PhonesItem>
    fun getCityPosition(cityId: String): Int
    val userAgreementUrl: String
    /**
     * The return type is nullable, but an implementation may narrow it to non-null.
     */
    fun getOrderMode(cityId: String): OrderMode?
    fun getAvailableCarOptions(cityId: String): List<CarOption>
    fun isOrderPhoneAllowed(cityId: String): Boolean
    fun isBonusesEnabled(cityId: String): Boolean

    /**
     * Each constant's name doubles as the upper-cased text that settings use to name a mode.
     */
    enum class OrderMode {
        DEFAULT,
        ADDRESS,
        TAXIMETER
    }
}

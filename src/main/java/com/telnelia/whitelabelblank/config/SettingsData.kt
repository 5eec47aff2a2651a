/*
 * Turns the parsed TaxiServiceSettings into read-only lookup tables keyed by each city's city
 * field, all built once in the init block from the same cities list. Required fields, such as the
 * cities list, defaultCity, email, aboutUs, userAgreement, and each city's city, uid and
 * phoneBook, are unwrapped with !!. A missing required field therefore fails construction with
 * NullPointerException. Optional customization lists are stored only when present, and the getters
 * assume the requested id exists.
 */
package com.telnelia.whitelabelblank.config

import com.telnelia.whitelabelblank.settings.json.City
import com.telnelia.whitelabelblank.settings.json.PhoneBook
import com.telnelia.whitelabelblank.settings.json.TaxiServiceSettings
import ua.com.evos.taxi312.BuildConfig

class SettingsData constructor(entity: TaxiServiceSettings) {
    val disabledOptions: Map<String, List<String>>
    val excludedCarOptions: Map<String, List<String>>
    val cityPhones: Map<String, PhoneBook>
    /**
     * Every city has a key here, but its value is null when no disabledOrderType is set.
     */
    val cityModes: Map<String, String?>
    val contactPhone: String
    val contactEmail: String
    val aboutUsUrl: String
    val userAgreementUrl: String
    private val cityDomains: Map<String, String>
    private val cityPositions: Map<String, Int>

    /**
     * Follows the order of the cities list, because mutableMapOf keeps insertion order; if two
     * cities share an id, the later one overwrites the earlier but keeps the first position.
     */
    val cityIds: List<String>
        get() = cityDomains.keys.toList()

    fun getCityDomain(cityId: String): String {
        // An unknown id throws NullPointerException even in the design flavor, because the lookup
        // runs before the flavor check.
        val cityDomain = cityDomains[cityId]!!
        // The design flavor shows a placeholder instead of the domain
        return if (BuildConfig.FLAVOR.contentEquals("design")) "-" else cityDomain
    }

    fun getCityPosition(cityId: String): Int {
        return cityPositions[cityId]!!
    }

    private fun buildCityPositions(cityItemList: List<City>): Map<String, Int> {
        val map = mutableMapOf<String, Int>()
        for (city in cityItemList) {
            // The city's columnId becomes its position value.
            map[city.city!!] = city.columnId
        }
        return map
    }

    private fun buildDisabledOptions(cityItemList: List<City>): Map<String, List<String>> {
        val map = mutableMapOf<String, List<String>>()
        for (city in cityItemList) {
            // The elvis operator with continue skips the put, so a city without customization or
            // without this list gets no key at all, and callers read a missing key as nothing
            // disabled.
            map[city.city!!] = city.customization?.disabledOptions ?: continue
        }
        return map
    }

    private fun buildExcludedCarOptions(cityItemList: List<City>): Map<String, List<String>> {
        val map = mutableMapOf<String, List<String>>()
        for (city in cityItemList) {
            // Missing lists are skipped the same way; getAvailableCarOptions treats a missing key
            // as no exclusions.
            map[city.city!!] = city.customization?.disabledCarTypes ?: continue
        }
        return map
    }

    private fun buildCityPhones(cityItemList: List<City>): Map<String, PhoneBook> {
        val map = mutableMapOf<String, PhoneBook>()
        for (city in cityItemList) {
            // A city without a phoneBook makes construction fail.
            map[city.city!!] = city.phoneBook!!
        }
        return map
    }

    private fun buildCityModes(cityItemList: List<City>): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        for (city in cityItemList) {
            // Unlike the other customization maps, a null value is stored, so the key is always
            // present.
            map[city.city!!] = city.customization?.disabledOrderType
        }
        return map
    }

    private fun buildCityDomains(cityItemList: List<City>): Map<String, String> {
        val map = mutableMapOf<String, String>()
        for (city in cityItemList) {
            map[city.city!!] = city.uid!!
        }
        return map
    }

    /**
     * Each val is assigned exactly once here, and the builders read only their argument, so the
     * order of assignments does not affect the results.
     */
    init {
        val cityItemList = entity.cities!!
        cityPhones = buildCityPhones(cityItemList)
        // contactPhone is filled from the defaultCity field, not from any phone book.
        contactPhone = entity.defaultCity!!
        cityDomains = buildCityDomains(cityItemList)
        cityPositions = buildCityPositions(cityItemList)
        excludedCarOptions = buildExcludedCarOptions(cityItemList)
        cityModes = buildCityModes(cityItemList)
        disabledOptions = buildDisabledOptions(cityItemList)
        contactEmail = entity.email!!
        aboutUsUrl = entity.aboutUs!!
        userAgreementUrl = entity.userAgreement!!
    }
}

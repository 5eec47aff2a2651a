/*
 * Reads settings.json from the app assets once, in the constructor, parses it with Gson into
 * TaxiServiceSettings, and wraps the result in SettingsData. Every later query is answered from
 * that in-memory SettingsData, together with the private CODES enum, which supplies city display
 * names and coordinates. City ids must match both a key in the settings and a CODES constant name.
 * Per-city lookups use valueOf or !!, so an unknown id throws rather than returning a default. The
 * only exceptions are the feature switches and order mode, which fall back to enabled and DEFAULT.
 */
package com.telnelia.whitelabelblank.config

import android.content.Context
import com.telnelia.whitelabelblank.model.CarOption
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import com.telnelia.whitelabelblank.settings.json.TaxiServiceSettings
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import ua.com.evos.taxi312.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class AssetAppConfig(context: Context) : AppConfig {
    /**
     * Full set of car options in display order; getAvailableCarOptions keeps this order after
     * removing excluded entries.
     */
    private val carOptions = listOf(CarOption.STANDART, CarOption.PREMIUM, CarOption.WAGON, CarOption.MINIBUS)

    /**
     * Only the application context is kept, so this object holds no reference to the context
     * passed in by the caller.
     */
    private val context = context.applicationContext

    private val settings: SettingsData

    init {
        // Only IOException is converted here; a Gson JsonSyntaxException or a NullPointerException
        // from SettingsData for a missing required field propagates unchanged.
        settings = try {
            parseSettings(readSettingsFile())
        } catch (exc: IOException) {
            throw RuntimeException("No config file!")
        }
    }

    private fun parseSettings(json: String): SettingsData {
        val entity = Gson().fromJson(json, TaxiServiceSettings::class.java)
        return SettingsData(entity)
    }

    @Throws(IOException::class)
    private fun readSettingsFile(): String {
        val buf = StringBuilder()
        // A missing asset makes open throw IOException, which the init block turns into
        // RuntimeException.
        val inputStream = context.assets.open("settings.json")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            buf.append(line)
        }
        bufferedReader.close()
        return buf.toString()
    }

    override fun getCityName(cityId: String): String {
        // valueOf needs the exact constant name: "KIEV" works, while "kiev" or an unlisted city
        // throws IllegalArgumentException.
        val city = CODES.valueOf(cityId)
        return context.getString(city.stringId)
    }

    override fun getCityCoordinates(cityId: String): LatLng {
        val city = CODES.valueOf(cityId)
        return city.coordinates
    }

    override fun getCityDomain(cityId: String): String {
        return settings.getCityDomain(cityId)
    }

    override val contactPhone: String
        get() = settings.contactPhone

    override val contactEmail: String
        get() = settings.contactEmail

    override fun getCityPhones(cityId: String): List<PhonesItem> {
        // Throws NullPointerException if the city has no entry or its phone book has no phones
        // list.
        return settings.cityPhones[cityId]!!.phones!!
    }

    override fun getAvailablePhones(cityId: String): List<PhonesItem> {
        // Keeps only phones flagged availableInOrder, preserving their order in the settings.
        return settings.cityPhones[cityId]!!.phones!!.filter { it.availableInOrder }
    }

    override fun getCityPosition(cityId: String): Int {
        return settings.getCityPosition(cityId)
    }

    override fun isOrderPhoneAllowed(cityId: String): Boolean {
        val options = settings.disabledOptions[cityId]
        // A city absent from disabledOptions yields null here and counts as allowed; for example,
        // ["bonuses"] still allows the order phone, while ["orderPhone"] returns false.
        return options ?.contains("orderPhone")?.not() ?: true
    }

    override fun isBonusesEnabled(cityId: String): Boolean {
        val options = settings.disabledOptions[cityId]
        // The same rule as isOrderPhoneAllowed, keyed on the "bonuses" entry.
        return options ?.contains("bonuses")?.not() ?: true
    }

    override val aboutUsUrl: String
        get() = settings.aboutUsUrl

    override val cityNames: Map<String, String>
        get() {
            val result = mutableMapOf<String, String>()
            // The ids come from the city domains map, so every city in the settings must also have
            // a CODES constant, or this getter throws. The map is rebuilt on each access, in
            // settings order.
            for (code in settings.cityIds) {
                val cityEnumValue = CODES.valueOf(code)
                result[code] = context.getString(cityEnumValue.stringId)
            }
            return result
        }

    override val userAgreementUrl: String
        get() = settings.userAgreementUrl

    /**
     * Narrows the interface's nullable return to non-null: a missing or null mode gives DEFAULT.
     */
    override fun getOrderMode(cityId: String): AppConfig.OrderMode {
        val orderMode = settings.cityModes[cityId]
        return if (orderMode == null) {
            AppConfig.OrderMode.DEFAULT
        } else {
            // The stored text is upper-cased before lookup, so "address" maps to ADDRESS; text
            // matching no constant throws IllegalArgumentException.
            AppConfig.OrderMode.valueOf(orderMode.uppercase(Locale.getDefault()))
        }
    }

    override fun getAvailableCarOptions(cityId: String): List<CarOption> {
        // Copies the list so removals never change the shared carOptions list.
        val list = ArrayList(carOptions)
        val forbiddenTypes = settings.excludedCarOptions[cityId]
        if (forbiddenTypes != null) {
            for (type in forbiddenTypes) {
                // For example, excluded ["wagon", "minibus"] leaves [STANDART, PREMIUM]. Removing
                // an option already gone does nothing, but an unknown name makes valueOf throw.
                list.remove(CarOption.valueOf(type.uppercase(Locale.getDefault())))
            }
        }
        return list
    }

    /**
     * Constant names are the city ids used as keys in the settings, and each constant pairs a
     * string resource for the display name with the city's map coordinates.
     */
    private enum class CODES(val stringId: Int, val coordinates: LatLng) {
        KIEV(R.string.city_kyiv, LatLng(50.449792,30.523192)),
        BT(R.string.city_bila_tserkva, LatLng(49.811862,30.109551)),
        ODESSA(R.string.city_odessa, LatLng(46.467926,30.741239)),
        LVIV(R.string.city_lviv, LatLng(49.837594,24.023473)),
        UMAN(R.string.city_uman, LatLng(48.732966,30.204762)),
        CHERN(R.string.city_chernihiv, LatLng(51.493878,31.29488)),
        IVFR(R.string.city_ivano_frankivsk, LatLng(48.922583, 24.710411)),
        ZAP(R.string.city_zaporizhzhia, LatLng(47.845124,35.128411)),
        LUHANSK(R.string.city_luhansk, LatLng(48.567569,39.292803)),
        OLEXANDRIA(R.string.city_olexandria, LatLng(48.668921,33.117518)),
        DNIPRO(R.string.city_dnipro, LatLng(48.464032,35.045580)),
        BERDYANSK(R.string.city_berdyansk, LatLng(46.751044,36.803576)),
        SUMY(R.string.city_sumy, LatLng(50.908202,34.799555)),
        SEVERODONETSK(R.string.city_severodonetsk, LatLng(48.947842,38.493501)),
        YALTA(R.string.city_yalta, LatLng(44.497558,34.169826)),
        ZAPORIZHIA(R.string.city_zaporizhia, LatLng(47.838645,35.139155)),
        POLTAVA(R.string.city_poltava, LatLng(49.587640,34.551395)),
        HORLIVKA(R.string.city_horlivka, LatLng(48.311791,38.042809)),
        CHERKASY(R.string.city_cherkasy, LatLng(49.426023,32.049610)),
        MYRHOROD(R.string.city_myrhorod, LatLng(49.968040,33.608060)),
        LUBNY(R.string.city_lubny, LatLng(50.016713,32.999532)),
        KHARKIV(R.string.city_kharkiv, LatLng(50.005729,36.229191)),
        MYKOLAIV(R.string.city_mykolaiv, LatLng(46.974800,31.986300)),
        KONOTOP(R.string.city_konotop, LatLng(51.744572, 31.700359))
    }
}

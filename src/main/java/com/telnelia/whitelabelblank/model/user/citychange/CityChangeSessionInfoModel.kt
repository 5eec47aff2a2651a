/*
 * Wraps another SessionInfoModel and stages token and city code in a separate preferences file,
 * while names and phone pass straight through to the wrapped model. Token and city reads prefer
 * the staged values and fall back to the wrapped model's ones. The wrapped session keeps its own
 * token and city until migrateSession() copies the staged values over and empties the staging
 * file.
 */
package com.telnelia.whitelabelblank.model.user.citychange

import android.content.Context
import android.content.SharedPreferences
import com.telnelia.whitelabelblank.model.user.SessionInfoModel

/**
 * Представляет модель данных для смены города
 *
 * @property context контекст приложения
 * @property sessionInfoModel модель данных сессии пользователя
 */
class CityChangeSessionInfoModel(private val context: Context, private val sessionInfoModel: SessionInfoModel) : SessionInfoModel {

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override val lastName: String?
        get() = sessionInfoModel.lastName

    /**
     * Uses this class's getters, so a staged token or city counts just as the wrapped model's
     * would.
     */
    override val isAuthorized: Boolean
        get() = token != null && city != null

    override fun setToken(token: String?) {
        // apply writes asynchronously, whereas migrateSession clears the file with a synchronous
        // commit.
        preferences.edit().putString(TOKEN, token).apply()
    }

    override fun clear() {
        throw NotImplementedError()
    }

    override val middleName: String?
        get() = sessionInfoModel.middleName

    override fun setMiddleName(middleName: String?) {
        sessionInfoModel.setMiddleName(middleName)
    }

    override fun setPhone(phone: String?) {
        sessionInfoModel.setPhone(phone)
    }

    override val firstName: String?
        get() = sessionInfoModel.firstName

    override val phone: String?
        get() = sessionInfoModel.phone

    override fun setCity(cityCode: String?) {
        preferences.edit().putString(CITY, cityCode).apply()
    }

    override fun clearNames() {
        throw NotImplementedError()
    }

    override fun setFirstName(name: String?) {
        sessionInfoModel.setFirstName(name)
    }

    override fun setLastName(lastName: String?) {
        sessionInfoModel.setLastName(lastName)
    }

    override val city: String?
        get() = preferences.getString(CITY, sessionInfoModel.city)

    override val token: String?
        get() = preferences.getString(TOKEN, sessionInfoModel.token)

    /**
     * Переносит временные токен и код города в основную сессию и очищает временное хранилище
     */
    fun migrateSession() {
        sessionInfoModel.clearNames()
        sessionInfoModel.setToken(token)
        sessionInfoModel.setCity(city)
        preferences.edit().clear().commit()
    }

    private companion object {
        const val PREFERENCES_NAME = "CityChangePreferences"
        const val CITY = "TEMP_CITY_CODE"
        const val TOKEN = "TEMP_ACCESS_TOKEN"
    }
}

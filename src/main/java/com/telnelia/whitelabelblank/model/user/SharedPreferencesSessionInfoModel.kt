/*
 * Stores the user session (token, city code, phone and first, middle and last names) as strings in
 * a private SharedPreferences file, reading each value fresh on every property access. Setters
 * write synchronously with commit, so a value is on disk before the setter returns. Only clear()
 * emits on the stream returned by observeChanges(); the other setters change stored data without
 * notifying subscribers.
 */
package com.telnelia.whitelabelblank.model.user

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ua.com.evos.taxi312.R

/**
 * Представляет реализацию модели данных сессии пользователя с использованием SharedPreferences
 *
 * @property context контекст приложения
 */
class SharedPreferencesSessionInfoModel(private val context: Context) : SessionInfoModel, SessionChangeSource {
    private val changeSubject = PublishSubject.create<Any>()
    /**
     * Substitutes the localized default user name resource for null, so setFirstName never stores
     * a null name.
     */
    private fun nameOrDefault(name: String?) = name ?: context.getString(R.string.default_user_name)

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )

    override val lastName: String?
        get() = preferences.getString(
            LAST_NAME,
            null
        )

    /**
     * Requires both token and city; after clear() removes the token this turns false even though
     * the city stays stored.
     */
    override val isAuthorized: Boolean
        //authorized if has token and city, otherwise it's not
        get() = token != null && city != null

    override fun setToken(token: String?) {
        preferences.edit().putString(TOKEN, token).commit()
    }

    override fun clear() {
        // Removes name, token and phone but keeps city, middle and last name, then pushes a
        // payload-less Any() as a change signal; being a PublishSubject, it reaches only current
        // subscribers.
        preferences.edit().remove(NAME).remove(TOKEN).remove(PHONE).commit()
        changeSubject.onNext(Any())
    }

    override val middleName: String?
        get() = preferences.getString(
            MIDDLE_NAME,
            null
        )

    override fun setMiddleName(middleName: String?) {
        preferences.edit().putString(MIDDLE_NAME, middleName).commit()
    }

    override fun observeChanges(): Observable<*> = changeSubject

    override fun setPhone(phone: String?) {
        preferences.edit().putString(PHONE, phone).commit()
    }

    override val firstName: String?
        get() = preferences.getString(
            NAME,
            null
        )

    /**
     * Unlike the other getters, yields an empty string rather than null when no phone is stored.
     */
    override val phone: String?
        get() = preferences.getString(PHONE, "")

    override fun setCity(cityCode: String?) {
        preferences.edit().putString(CITY, cityCode).commit()
    }

    override fun clearNames() {
        // Does not emit on the change stream, unlike clear().
        preferences.edit().remove(NAME).remove(MIDDLE_NAME).remove(LAST_NAME).commit()
    }

    override fun setFirstName(name: String?) {
        preferences.edit().putString(NAME, nameOrDefault(name)).commit()
    }

    override fun setLastName(lastName: String?) {
        preferences.edit().putString(LAST_NAME, lastName).commit()
    }

    override val city: String?
        get() = preferences.getString(CITY, null)

    override val token: String?
        get() = preferences.getString(
            TOKEN,
            null
        )

    private companion object {
        const val PREFERENCES_NAME = "Preferences"
        const val NAME = "name"
        const val TOKEN = "token"
        const val CITY = "city"
        const val PHONE = "phone"
        const val MIDDLE_NAME = "middlename"
        const val LAST_NAME = "lastname"
    }
}

/*
 * Stores a single URL string in the app's private preferences file under the key "url". It can be
 * read back later.
 */
package com.telnelia.whitelabelblank.network.storage

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsUrlStorage(private val context: Context) : UrlStorage {
    /**
     * A getter rather than a stored field, so the preferences are looked up again on each access.
     */
    private val preferences: SharedPreferences get() {
        return context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
    }

    override fun saveUrl(url: String?) {
        // commit writes synchronously, and its boolean result is ignored. Passing null removes the
        // key, so getUrl then returns null.
        preferences
            .edit()
            .putString(PROP_URL, url)
            .commit()
    }

    override fun getUrl(): String? = preferences.getString(PROP_URL, null)

    companion object {
        private const val PROP_URL = "url"
    }

}

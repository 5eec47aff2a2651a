package com.telnelia.whitelabelblank.network.storage

interface UrlStorage {

    /**
     * Save [url] into shared preferences.
     */
    fun saveUrl(url: String?)

    /**
     * Fetch saved url from shared preferences.
     * Null when not presented.
     */
    fun getUrl(): String?

}

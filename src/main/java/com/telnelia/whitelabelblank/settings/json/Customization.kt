/*
 * Holds per-city lists of disabled items: an order type, options and car types. Each defaults to
 * null when built in Kotlin.
 */
package com.telnelia.whitelabelblank.settings.json

import com.google.gson.annotations.SerializedName

data class Customization(
    @SerializedName("disabledOrderType") val disabledOrderType: String? = null,
    @SerializedName("disabledOptions") val disabledOptions: List<String>? = null,
    @SerializedName("disabledCarTypes") val disabledCarTypes: List<String>? = null,
)

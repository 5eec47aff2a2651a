/*
 * Wraps a city's nullable list of PhonesItem entries from the settings JSON.
 */
package com.telnelia.whitelabelblank.settings.json

import com.google.gson.annotations.SerializedName

data class PhoneBook(
    @SerializedName("phones") val phones: List<PhonesItem>?
)

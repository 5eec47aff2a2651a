/*
 * Gson maps the JSON field "Id" to id, which stays 0 when the field is absent.
 */
package com.telnelia.whitelabelblank.network

import com.google.gson.annotations.SerializedName

data class ErrorBody(@SerializedName("Id") val id: Int = 0)

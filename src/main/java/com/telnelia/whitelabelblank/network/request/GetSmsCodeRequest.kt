/*
 * Request body asking for an SMS code for a phone number, sending columnId under the key
 * taxiColumnId.
 */
package com.telnelia.whitelabelblank.network.request

import com.google.gson.annotations.SerializedName

data class GetSmsCodeRequest (
        @SerializedName("phone")
        val phone : String,
        @SerializedName("taxiColumnId")
        val columnId : Int
)

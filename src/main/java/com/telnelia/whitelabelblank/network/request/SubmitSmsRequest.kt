/*
 * Request body that sends a phone number with the confirmation code received by SMS.
 */
package com.telnelia.whitelabelblank.network.request

import com.google.gson.annotations.SerializedName

data class SubmitSmsRequest (
        @SerializedName("phone")
        val phone : String,
        @SerializedName("confirm_code")
        val confirmCode : String
)

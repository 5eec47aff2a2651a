/*
 * Request body that sends the phone number and SMS confirmation code together with the app
 * registration token, using the same JSON keys as the separate requests.
 */
package com.telnelia.whitelabelblank.network.request

import com.google.gson.annotations.SerializedName

data class SubmitSmsWithTokenRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("confirm_code")
    val confirmCode: String,
    @SerializedName("app_registration_token")
    val appRegistrationToken: String
)

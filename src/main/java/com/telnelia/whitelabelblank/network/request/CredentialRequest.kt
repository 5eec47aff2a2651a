/*
 * Request body that sends the app registration token under the JSON key app_registration_token.
 */
package com.telnelia.whitelabelblank.network.request

import com.google.gson.annotations.SerializedName

data class CredentialRequest(
    @SerializedName("app_registration_token")
    val appRegistrationToken: String
)

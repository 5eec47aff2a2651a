/*
 * Gson-mapped reply to an SMS submission, with a nullable access token.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class SubmitSmsResponse(
    @SerializedName("AccessToken")
    val accessToken: String?
)

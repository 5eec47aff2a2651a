/*
 * Parameters the server returns for binding a payment card: the order, merchant, amount, currency,
 * signature, callback URL and verification settings. Gson maps them from snake_case JSON keys.
 * merchantId and amount are Int values, while every other field is a nullable String.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class FondyBindDataResponse(

        @SerializedName("order_id") val orderId: String?,
        @SerializedName("merchant_id") val merchantId: Int,
        @SerializedName("order_desc") val orderDesc: String?,
        @SerializedName("signature") val signature: String?,
        @SerializedName("amount") val amount: Int,
        @SerializedName("currency") val currency: String?,
        @SerializedName("server_callback_url") val serverCallbackUrl: String?,
        @SerializedName("version") val version: String?,
        @SerializedName("merchant_data") val merchantData: String?,
        @SerializedName("required_rectoken") val requiredRectoken: String?,
        @SerializedName("verification") val verification: String?
)

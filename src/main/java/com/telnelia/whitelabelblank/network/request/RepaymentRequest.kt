/*
 * Request body naming a card by its UID and the amount to repay from it.
 */
package com.telnelia.whitelabelblank.network.request

import com.google.gson.annotations.SerializedName

data class RepaymentRequest (
    @SerializedName("card_uid")
    val cardUid: String,

    @SerializedName("amount")
    val amount: Double
)

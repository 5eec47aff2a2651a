/*
 * Server answer saying whether a repayment is currently active.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class RepaymentGetResponse(
    @SerializedName("active_repayment")
    val activeRepayment: Boolean
)

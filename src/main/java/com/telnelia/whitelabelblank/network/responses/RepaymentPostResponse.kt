/*
 * Status code the server returns after a repayment request is submitted. The nested enum names
 * codes 1, 2 and 3.
 */
package com.telnelia.whitelabelblank.network.responses

import com.google.gson.annotations.SerializedName

data class RepaymentPostResponse(
    @SerializedName("repayment_status")
    val repaymentStatus: Int
){
    enum class RepaymentStatus(val code: Int) {
        Created(1),
        Success(2),
        Failed(3)
    }
}

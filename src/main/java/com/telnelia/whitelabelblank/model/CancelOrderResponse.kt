/*
 * Gson-parsed reply to an order cancellation, holding the order uid and an integer cancel result
 * code. Callers read only the code, through its getter, while equality and hashing cover both
 * fields.
 */
package com.telnelia.whitelabelblank.model

import com.google.gson.annotations.SerializedName

class CancelOrderResponse {
    @SerializedName("dispatching_order_uid")
    private var dispatchingOrderUid: String? = null

    /**
     * Stays 0 when the JSON lacks this key.
     */
    @SerializedName("order_client_cancel_result")
    private var orderClientCancelResult: Int = 0

    fun getOrderClientCancelResult(): Int {
        return orderClientCancelResult
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelOrderResponse) return false

        return dispatchingOrderUid == other.dispatchingOrderUid
                && orderClientCancelResult == other.orderClientCancelResult
    }

    override fun hashCode(): Int {
        // A null uid hashes as 0, so responses without a uid still hash consistently with equals.
        var result = dispatchingOrderUid?.hashCode() ?: 0
        result = 31 * result + orderClientCancelResult
        return result
    }

    override fun toString(): String {
        return "CancelOrderResponse(dispatchingOrderUid=$dispatchingOrderUid, " +
                "orderClientCancelResult=$orderClientCancelResult)"
    }

}

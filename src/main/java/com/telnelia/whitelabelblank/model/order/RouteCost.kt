/*
 * Gson-mapped route cost: order cost, currency, discount and bonus-payment flags, and the added
 * and recommended added cost; absent keys give empty strings, zero or false.
 */
package com.telnelia.whitelabelblank.model.order

import com.google.gson.annotations.SerializedName

data class RouteCost(
    @SerializedName("dispatching_order_uid") val dispatchingOrderUid: String = "",
    @SerializedName("order_cost") val orderCost: Double = 0.0,
    @SerializedName("currency") val currency: String = "",
    @SerializedName("discount_trip") val discountTrip: Boolean = false,
    @SerializedName("can_pay_bonuses") val canPayBonuses: Boolean = false,
    @SerializedName("add_cost") val addCost: Double = 0.0,
    @SerializedName("recommended_add_cost") val recommendedAddCost: Double = 0.0
)

/*
 * Gson-mapped answer holding the dispatching order uid plus the find-car timeout and delay, zero
 * when absent.
 */
package com.telnelia.whitelabelblank.model.order

import com.google.gson.annotations.SerializedName

data class NewOrderAnswer(
    @SerializedName("dispatching_order_uid")
    var orderUid: String? = null,
    @SerializedName("find_car_timeout")
    var findCarTTL: Int = 0,
    @SerializedName("find_car_delay")
    var findCarStartDelay: Int = 0
)

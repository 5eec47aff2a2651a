package com.telnelia.whitelabelblank.domain.orderstatus

import io.reactivex.Single

interface OrderStatusSource {
    fun getOrderStatus(orderUid: String): Single<Any>
}

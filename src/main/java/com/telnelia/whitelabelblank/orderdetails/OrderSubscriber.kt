/*
 * Observes one RxJava Single emitting an Order, taking either its value or its error.
 */
package com.telnelia.whitelabelblank.orderdetails

import com.telnelia.whitelabelblank.model.order.Order
import io.reactivex.observers.DisposableSingleObserver

/**
 * Internal constructor restricts creation to this module; dispose cancels the subscription.
 */
class OrderSubscriber internal constructor() : DisposableSingleObserver<Order>() {
    override fun onSuccess(order: Order) {}
    override fun onError(e: Throwable) {}
}

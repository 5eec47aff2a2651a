/*
 * Contract for an order cache. It stores orders by uid, exposes them as an RxJava stream per order
 * and as active and history lists, and supports bulk replacement and clearing.
 */
package com.telnelia.whitelabelblank.model.orderrepo

import com.telnelia.whitelabelblank.model.order.Order
import io.reactivex.Observable

interface OrderStore
{
	fun save(order: Order)

	fun observeOrder(orderId: String): Observable<Order>

	fun observeActiveOrders(): Observable<List<Order>>

	// For removing orders from memory
	fun clear()

	fun observeHistoryOrders(): Observable<List<Order>>

	fun getOrder(uid: String): Order?
	fun replaceAll(orders: List<Order>)
}

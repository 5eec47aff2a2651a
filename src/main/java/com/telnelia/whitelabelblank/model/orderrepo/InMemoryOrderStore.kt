/*
 * Keeps orders in a map keyed by order uid and pushes changes through RxJava BehaviorSubjects: one
 * per observed order, one for the active list and one for the executed list. Every save,
 * replaceAll and clear updates the map first, then notifies per-order subjects and republishes
 * both filtered lists, so a new subscriber gets the latest value at once. Per-order subjects are
 * created lazily by observeOrder, and they are completed and dropped when their order is saved as
 * canceled or the store is cleared.
 */
package com.telnelia.whitelabelblank.model.orderrepo

import com.telnelia.whitelabelblank.model.order.Order
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class InMemoryOrderStore : OrderStore
{
	private val orders = HashMap<String, Order>()
	private val orderSubjects = HashMap<String, Subject<Order>>()
	// Seeded from the map, which is still empty at construction, so the first emission is an empty
	// list.
	private val activeOrdersSubject: BehaviorSubject<List<Order>> = BehaviorSubject.createDefault(activeOrders)
	private val historyOrdersSubject: BehaviorSubject<List<Order>> = BehaviorSubject.createDefault(historyOrders)

	// Reached only when no subject exists yet. A stored order is replayed to subscribers at once;
	// otherwise they wait for the next save or replaceAll of that uid.
	private fun getOrderSubject(orderUid: String): BehaviorSubject<Order>
	{
		val order = orders[orderUid]

		val subject = if (order != null) BehaviorSubject.createDefault(order) else BehaviorSubject.create<Order>()

		orderSubjects[orderUid] = subject

		return subject
	}

	// Rebuilt on every read by filtering the map, so each publish emits a fresh list.
	private val activeOrders: List<Order>
		get() {
			val activeOrders = ArrayList<Order>()

			for (order in orders.values)
			{
				if (isActive(order))
				{
					activeOrders.add(order)
				}
			}

			return activeOrders
		}

	// Only Executed orders count as history; canceled orders appear in neither list.
	private val historyOrders: List<Order>
		get() {
			val historyOrders = ArrayList<Order>()

			for (order in orders.values)
			{
				if (isExecuted(order))
				{
					historyOrders.add(order)
				}
			}

			return historyOrders
		}

	private fun publishActiveOrders()
	{
		activeOrdersSubject.onNext(activeOrders)
	}

	private fun publishHistoryOrders()
	{
		historyOrdersSubject.onNext(historyOrders)
	}

	private fun notifyOrderSubject(order: Order)
	{
		val subject = orderSubjects[order.orderUID]

		if (subject != null)
		{
			subject.onNext(order)
		}
	}

	private fun isActive(order: Order): Boolean
	{
		return Order.ExecutionStatus.CarFound == order.executionStatus ||
				Order.ExecutionStatus.SearchesForCar == order.executionStatus ||
				Order.ExecutionStatus.Running == order.executionStatus ||
				Order.ExecutionStatus.WaitingCarSearch == order.executionStatus
	}

	private fun isCanceled(order: Order): Boolean
	{
		return Order.ExecutionStatus.Canceled == order.executionStatus
	}

	private fun isExecuted(order: Order): Boolean
	{
		return Order.ExecutionStatus.Executed == order.executionStatus
	}

	override fun save(order: Order)
	{
		orders[order.orderUID] = order

		// Looked up before notifying, so a canceled order's final state is emitted before its
		// subject completes.
		val subject = orderSubjects[order.orderUID]

		notifyOrderSubject(order)

		// A canceled order with no observer is still stored, and it is still left out of both
		// lists.
		if (isCanceled(order) && subject != null)
		{
			subject.onComplete()
			orderSubjects.remove(order.orderUID)
		}

		publishActiveOrders()
		publishHistoryOrders()
	}

	override fun observeOrder(orderId: String): Observable<Order>
	{
		val subject = orderSubjects[orderId]

		if (subject != null)
		{
			return subject
		}

		return getOrderSubject(orderId)
	}

	override fun observeActiveOrders(): Observable<List<Order>>
	{
		return activeOrdersSubject
	}

	override fun clear()
	{
		// Both lists are republished empty before the per-order subjects complete.
		orders.clear()

		publishActiveOrders()
		publishHistoryOrders()

		for (subject in orderSubjects.values)
		{
			subject.onComplete()
		}

		orderSubjects.clear()
	}

	override fun observeHistoryOrders(): Observable<List<Order>>
	{
		return historyOrdersSubject
	}

	override fun getOrder(uid: String): Order?
	{
		return orders[uid]
	}

	override fun replaceAll(orders: List<Order>)
	{
		this.orders.clear()

		for (order in orders)
		{
			// Only subjects of orders in the new list are notified here.
			this.orders[order.orderUID] = order

			notifyOrderSubject(order)
		}

		publishActiveOrders()
		publishHistoryOrders()
	}
}

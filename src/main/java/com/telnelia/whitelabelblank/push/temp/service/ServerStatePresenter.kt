/*
 * Fetches the order history, copies each successful result into the order store and, after every
 * success or failure, asks the attached view to schedule another attempt. attachView must be
 * called first, since it sets the view and creates the composite that tracks in-flight observers.
 */
package com.telnelia.whitelabelblank.push.temp.service

import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class ServerStatePresenter(
    private val orderModel: OrderStore,
    private val allOrdersUseCase: OrderHistoryProvider
) {

    private var view: View? = null
    private var disposable: CompositeDisposable? = null

    private fun loadOrders() {
        // Polls again after 5 seconds whether the request succeeded or not
        val observer = object : DisposableSingleObserver<List<Order>>() {
            override fun onSuccess(orders: List<Order>) {
                // delete removes the finished observer without disposing it, so the composite
                // holds only pending requests.
                disposable?.delete(this)
                orderModel.replaceAll(orders)
                view?.scheduleRetry(5000)
            }

            override fun onError(e: Throwable) {
                disposable?.delete(this)
                view?.scheduleRetry(5000)
            }
        }
        // Added before subscribing so the callbacks' delete finds it even when the Single emits
        // synchronously.
        disposable?.add(observer)
        allOrdersUseCase.loadOrderHistory().subscribe(observer)
    }

    fun attachView(view: View) {
        this.view = view
        disposable = CompositeDisposable()
        loadOrders()
    }

    fun reloadOrders() {
        loadOrders()
    }

    interface View {
        fun scheduleRetry(delay: Int)
    }
}

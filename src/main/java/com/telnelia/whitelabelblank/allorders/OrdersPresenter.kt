/*
 * Drives the orders screen. On attachView it subscribes to the store's active and history order
 * streams and passes every emission to the view. It then starts a history load whose only effect
 * here is hiding progress. The filter set through showActiveFilter or showHistoryFilter decides
 * which stream's emissions also fire the matching loaded callback. All subscriptions share one
 * CompositeDisposable that subscribeAll rebuilds and clear disposes; loadOrders and deleteOrder
 * add to it, so they need the composite created by attachView.
 */
package com.telnelia.whitelabelblank.allorders

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.network.WebOrdersAPI

class OrdersPresenter(
    private val model: OrderStore,
    private val getOrdersUseCase: OrderHistoryProvider,
    private val api: WebOrdersAPI
) : ValueHolder<OrdersPresenter.OrdersView>() {

    interface OrdersView {
        fun showHistoryOrders(orderHistory: List<Order>)
        fun showActiveOrders(activeOrders: List<Order>)
        fun onHistoryLoaded()
        fun onActiveLoaded()

        fun hideProgress()
    }

    /**
     * Null before the first attach and after clear; attachView creates a fresh instance.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    private enum class OrderFilter {
        Active, History
    }

    /**
     * The loaded list is not used here; success and error both just hide the progress indicator.
     */
    private fun loadOrders() {
        val observer = object : io.reactivex.observers.DisposableSingleObserver<MutableList<Order>>() {
            override fun onSuccess(orders: MutableList<Order>) {
                value!!.hideProgress()
            }

            override fun onError(e: Throwable) {
                value!!.hideProgress()
            }
        }
        // The observer is added before subscribing, so disposing the composite also cancels a load
        // still in flight.
        disposables!!.add(observer)
        getOrdersUseCase.loadOrderHistory()
            .subscribe(observer)
    }

    private fun observeActiveOrders() {
        val observer = object : io.reactivex.observers.DisposableObserver<List<Order>>() {
            override fun onNext(orders: List<Order>) {
                value!!.showActiveOrders(orders)
                // Every emission reaches the view, but only the stream matching the current filter
                // reports that it has loaded.
                if (currentFilter == OrderFilter.Active) {
                    value!!.onActiveLoaded()
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        }
        disposables!!.add(observer)
        model.observeActiveOrders().subscribe(observer)
    }

    private fun observeHistoryOrders() {
        val observer = object : io.reactivex.observers.DisposableObserver<List<Order>>() {
            override fun onNext(orders: List<Order>) {
                value!!.showHistoryOrders(orders)
                if (currentFilter == OrderFilter.History) {
                    value!!.onHistoryLoaded()
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        }
        disposables!!.add(observer)
        model.observeHistoryOrders().subscribe(observer)
    }

    private fun subscribeAll() {
        // Disposing first means a repeated attach does not leave the old observers running beside
        // the new ones.
        disposeSubscriptions()
        disposables = io.reactivex.disposables.CompositeDisposable()

        observeActiveOrders()
        observeHistoryOrders()
    }

    private fun disposeSubscriptions() {
        disposables?.dispose()
        disposables = null
    }

    /**
     * Subscriptions are disposed before the base class's clear runs.
     */
    override fun clear() {
        disposeSubscriptions()
        super.clear()
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Success
     * reloads the order history, and errors go to ErrorPrinter. The composite must already exist,
     * so a view must be attached.
     */
    fun deleteOrder(orderUid: String) {
        disposables!!.add(
            api.deleteOrder(orderUid)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    io.reactivex.functions.Consumer { loadOrders() },
                    ErrorPrinter
                )
        )
    }

    /**
     * Errors from the delete request are only printed to the stack trace; the view is not told.
     */
    private object ErrorPrinter : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }

    }

    /**
     * Only later emissions are affected; nothing is emitted again when the filter changes.
     */
    fun showActiveFilter() {
        currentFilter = OrderFilter.Active
    }

    fun showHistoryFilter() {
        currentFilter = OrderFilter.History
    }

    override fun attachView(view: OrdersView) {
        super.attachView(view)

        // subscribeAll must come first because it creates the composite that loadOrders adds its
        // observer to.
        subscribeAll()
        loadOrders()
    }

    /**
     * Starts as Active; because it lives in the companion, a newly created presenter keeps the
     * filter chosen last.
     */
    companion object {
        // Shared by all presenter instances
        private var currentFilter = OrderFilter.Active
    }
}

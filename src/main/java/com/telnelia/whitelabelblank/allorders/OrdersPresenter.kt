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

    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    private enum class OrderFilter {
        Active, History
    }

    private fun loadActiveOrders() {
        val observer = object : io.reactivex.observers.DisposableSingleObserver<MutableList<Order>>() {
            override fun onSuccess(orders: MutableList<Order>) {
                value!!.hideProgress()
            }

            override fun onError(e: Throwable) {
                value!!.hideProgress()
            }
        }
        disposables!!.c(observer)
        getOrdersUseCase.loadOrderHistory()
            .b(observer)
    }

    private fun observeActiveOrders() {
        val observer = object : io.reactivex.observers.DisposableObserver<MutableList<Order>>() {
            override fun onNext(orders: MutableList<Order>) {
                value!!.showActiveOrders(orders)
                if (currentFilter == OrderFilter.Active) {
                    value!!.onActiveLoaded()
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }
        }
        disposables!!.c(observer)
        model.observeActiveOrders().subscribe(observer)
    }

    private fun observeHistoryOrders() {
        val observer = object : io.reactivex.observers.DisposableObserver<MutableList<Order>>() {
            override fun onNext(orders: MutableList<Order>) {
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
        disposables!!.c(observer)
        model.observeHistoryOrders().subscribe(observer)
    }

    private fun subscribeAll() {
        disposeSubscriptions()
        disposables = io.reactivex.disposables.CompositeDisposable()

        observeActiveOrders()
        observeHistoryOrders()
    }

    private fun disposeSubscriptions() {
        disposables?.dispose()
        disposables = null
    }

    override fun clear() {
        disposeSubscriptions()
        super.clear()
    }

    fun deleteOrder(orderUid: String) {
        disposables!!.c(
            api.deleteOrder(orderUid)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .s(
                    io.reactivex.functions.Consumer { loadActiveOrders() },
                    ErrorPrinter
                )
        )
    }

    private object ErrorPrinter : io.reactivex.functions.Consumer<Throwable> {
        override fun a(t: Throwable) {
            t.printStackTrace()
        }

    }

    fun showActiveFilter() {
        currentFilter = OrderFilter.Active
    }

    fun showHistoryFilter() {
        currentFilter = OrderFilter.History
    }

    override fun setValue(view: OrdersView) {
        super.setValue(view)

        subscribeAll()
        loadActiveOrders()
    }

    companion object {
        // Shared by all presenter instances
        private var currentFilter = OrderFilter.Active
    }
}

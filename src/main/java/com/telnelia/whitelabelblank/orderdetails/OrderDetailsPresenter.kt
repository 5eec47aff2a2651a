/*
 * Drives an order-tracking screen. Once a view is attached, it reads the order id from the view,
 * renders the stored order and every later update from the order store, and starts a one-shot
 * order load. Each order update redraws the route or pickup point. Depending on execution status,
 * it then either listens to car positions or stops listening and closes open dialogs.
 * Subscriptions are kept in nullable observer fields or in a CompositeDisposable created in
 * attachView, and clear disposes all of them before the base clear.
 */
package com.telnelia.whitelabelblank.orderdetails

import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.config.AppConfig
import com.telnelia.whitelabelblank.domain.call.PhoneDialer
import com.telnelia.whitelabelblank.domain.location.AddressLookup
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase
import com.telnelia.whitelabelblank.domain.location.GetOrderRouteUseCase
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.domain.order.OrderCanceller
import com.telnelia.whitelabelblank.domain.order.OrderLoader
import com.telnelia.whitelabelblank.model.CancelOrderResponse
import com.telnelia.whitelabelblank.model.order.CarPosition
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import com.google.android.gms.maps.model.LatLng
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

class OrderDetailsPresenter(
    private val model: OrderStore,
    private val cancelOrderUseCase: OrderCanceller,
    private val getCarPositionUseCase: AddressLookup,
    private val getLastKnownUserLocationUseCase: GetLastKnownLocationUseCase,
    private val getOrderRouteUseCase: GetOrderRouteUseCase,
    private val schedulersProvider: SchedulerProvider,
    private val loadOrderInfoUseCase: OrderLoader,
    private val taxiServiceBasedSettingsManager: AppConfig,
    private val sessionInfoModel: SessionInfoModel,
    private val callUseCase: PhoneDialer
) : ValueHolder<OrderDetailsPresenter.OrderTrackingView>() {

    private var orderObserver: DisposableSingleObserver<Order>? = null
    private var routeObserver: DisposableSingleObserver<List<LatLng>>? = null
    private var carPositionObserver: DisposableObserver<CarPosition>? = null
    /**
     * Set only in attachView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderUid: String
    /**
     * Non-null only between attachView and clear; loadOrder and loadUserLocation dereference it
     * with !!, so they must run inside that window.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Computed once per attach by checkSavedPhones and not refreshed afterwards.
     */
    private var hasSavedPhones = false

    private fun clearDisposables() {
        disposables?.dispose()
        disposables = null
    }

    /**
     * Disposing first keeps a repeated attach from leaving two order loads running at once.
     */
    private fun subscribeToOrder() {
        disposeOrder()

        orderObserver = OrderSubscriber()

        loadOrderInfoUseCase
            .loadOrder(orderUid)
            .observeOn(schedulersProvider.mainThreadScheduler())
            .subscribe(orderObserver!!)
    }

    /**
     * Any previous route request is disposed and replaced, so only the latest order's route
     * reaches the view. Errors are swallowed, leaving the map without a route.
     */
    private fun subscribeToRoute(order: Order) {
        disposeRoute()
        routeObserver = object : DisposableSingleObserver<List<LatLng>>() {
            override fun onSuccess(route: List<LatLng>) {

                // Every stored route point must carry both coordinates, otherwise the !! throws
                // inside onSuccess.
                val orderRoute =  order.route.map { LatLng(it.lat!!, it.lng!!) }

                value!!.showRoute(route)
                value!!.showRoutePoints(orderRoute)
            }

            override fun onError(e: Throwable) {}
        }

        getOrderRouteUseCase
            .execute(order.route)
            .subscribeOn(schedulersProvider.ioScheduler())
            .observeOn(schedulersProvider.mainThreadScheduler())
            .subscribe(routeObserver!!)
    }

    /**
     * Only these three statuses keep the car-position stream alive; every other status goes
     * through one of handleOrder's stopping branches.
     */
    private fun isOrderActive(order: Order) = Order.ExecutionStatus.CarFound == order.executionStatus ||
            Order.ExecutionStatus.Running == order.executionStatus ||
            Order.ExecutionStatus.WaitingCarSearch == order.executionStatus

    /**
     * Requires a non-null city in the session; true when at least one phone is configured for it.
     */
    private fun checkSavedPhones() {
        hasSavedPhones = taxiServiceBasedSettingsManager.getAvailablePhones(sessionInfoModel.city!!).isNotEmpty()
    }


    interface OrderTrackingView {
        fun getOrderUid(): String
        fun setData(order: Order)
        fun showRoute(route: List<LatLng>)
        fun showPickupLocation(location: LatLng)
        fun showNoCarPosition()
        fun dismissCallDialog()
        fun dismissCancelDialog()
        fun showCarPosition(carPosition: CarPosition)
        fun showCancelled()
        fun showProgress()
        fun hideProgress()
        fun showCancelError()
        fun callPhone(phone: String)
        fun showPhoneList(phones: List<PhonesItem>)
        fun showUserLocation(userLocation: LatLng)
        fun requestLocationPermission()
        fun showLocationError()
        fun showSearching()
        fun showRoutePoints(points: List<LatLng>)
    }

    /**
     * Runs for the cached order and for every store emission, so it must tolerate repeated calls
     * for the same order. Premium orders show only the first route point as pickup, which needs a
     * non-empty route; other orders request the full route.
     */
    private fun handleOrder(order: Order) {
        value?.setData(order)

        if (order.isPremium) {
            order.route[0].let {
                value?.showPickupLocation(LatLng(it.lat!!, it.lng!!))
            }
        } else {
            subscribeToRoute(order)
        }

        // For example, an update moving from Running to Canceled shows the cancelled state, closes
        // both dialogs and disposes the car-position observer. A later active status would start a
        // fresh one.
        if (isOrderActive(order)) {
            subscribeToCarPosition()
        } else if (order.executionStatus == Order.ExecutionStatus.Canceled) {
            value?.showCancelled()
            value?.dismissCallDialog()
            value?.dismissCancelDialog()
            disposeCarPosition()
        } else if (order.executionStatus == Order.ExecutionStatus.SearchesForCar) {
            value?.showSearching()
            value?.dismissCallDialog()
            value?.dismissCancelDialog()
            disposeCarPosition()
        } else {
            value?.showNoCarPosition()
            value?.dismissCallDialog()
            value?.dismissCancelDialog()
            disposeCarPosition()
        }
    }

    /**
     * The store stream is subscribed before the cached order is read, so later updates are not
     * missed. The observer sits in disposables so clear stops it, and its errors and completion
     * are ignored.
     */
    private fun loadOrder() {

        val observer = object : DisposableObserver<Order>() {
            override fun onNext(order: Order) {
                handleOrder(order)
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        }

        disposables!!.add(observer)
        model
            .observeOrder(orderUid)
            .observeOn(schedulersProvider.mainThreadScheduler())
            .subscribe(observer)

        // A null result means nothing is cached yet; the screen then renders on the first stream
        // emission or the one-shot load.
        model
            .getOrder(orderUid)
            ?.let {
                handleOrder(it)

            }
    }

    /**
     * Replaces any running car-position subscription. Because handleOrder calls this on every
     * active update, the stream restarts with each order emission.
     */
    private fun subscribeToCarPosition() {

        disposeCarPosition()

        carPositionObserver = object : DisposableObserver<CarPosition>() {
            override fun onNext(carPosition: CarPosition) {


                // Only positions with gpsOk status are drawn; any other status switches the view
                // to the no-car state.
                if (carPosition.status == CarPosition.CarPositionStatus.gpsOk) {
                    value?.showCarPosition(carPosition)
                } else {
                    value?.showNoCarPosition()
                }
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        }

        // retry() with no limit resubscribes the whole upstream on every error, so the observer's
        // onError is not reached by upstream failures.
        getCarPositionUseCase
            .getCarPosition(orderUid)
            .observeOn(schedulersProvider.mainThreadScheduler())
            .retry()
            .subscribe(carPositionObserver!!)
    }

    private fun disposeCarPosition() {
        carPositionObserver?.dispose()
        carPositionObserver = null
    }

    private fun disposeOrder() {
        orderObserver?.dispose()
        orderObserver = null
    }

    private fun disposeRoute() {
        routeObserver?.dispose()
        routeObserver = null
    }

    /**
     * Disposes the shared container and all three individually held observers before the base
     * class clears, leaving disposables null until the next attach.
     */
    override fun clear() {
        clearDisposables()
        disposeCarPosition()
        disposeOrder()
        disposeRoute()
        super.clear()
    }

    fun callPhone(phone: String) {
        callUseCase.dial(phone)
    }

    /**
     * Shows progress until the cancel request answers, then hides it; success shows the cancelled
     * state.
     */
    fun cancelOrder() {
        value?.showProgress()

        cancelOrderUseCase.cancelOrder(orderUid)
            .observeOn(schedulersProvider.mainThreadScheduler())
            .subscribe(object : SingleObserver<CancelOrderResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(cancelOrderResponse: CancelOrderResponse) {
                    value?.hideProgress()

                    value?.showCancelled()
                }

                override fun onError(e: Throwable) {
                    value?.hideProgress()
                    // Only the two cancel-specific exceptions show an error; any other failure
                    // just hides progress.
                    when (e) {
                        is OrderCanceller.CancelNotAllowedException -> {
                            value?.showCancelError()
                        }
                        is OrderCanceller.CancelRejectedException -> {
                            value?.showCancelError()
                        }
                    }
                }
            })
    }

    fun hasSavedPhones(): Boolean {
        return hasSavedPhones
    }

    /**
     * With more than one phone, the view gets a list capped at four (six configured phones show
     * the first four). With exactly one, the view dials it directly. An empty list makes phones[0]
     * throw, so callers check hasSavedPhones first.
     */
    fun loadPhones() {
       val phones = taxiServiceBasedSettingsManager.getAvailablePhones(sessionInfoModel.city!!)

        if (phones.size > 1) {
            value?.showPhoneList(phones.take(4));
        } else {
            value?.callPhone(phones[0].phone!!)
        }
    }

    /**
     * Permission errors ask the view to request permission, unavailable location shows an error,
     * and any other failure is ignored.
     */
    fun loadUserLocation() {
        val observer: DisposableSingleObserver<LatLng> = object : DisposableSingleObserver<LatLng>() {
            override fun onSuccess(latLng: LatLng) {
                value?.showUserLocation(latLng)
            }

            override fun onError(e: Throwable) {
                if (e is LocationAvailabilityUseCase.LocationPermissionError) {
                    value?.requestLocationPermission()
                } else if (e is LocationAvailabilityUseCase.LocationUnavailableError) {
                    value?.showLocationError()
                }
            }
        }

        disposables!!.add(observer)
        getLastKnownUserLocationUseCase
            .execute()
            .observeOn(schedulersProvider.mainThreadScheduler())
            .subscribe(observer)

    }

    /**
     * The order of steps matters: disposables must exist before loadOrder adds to it, and orderUid
     * must be set before any order or car-position call reads it.
     */
    override fun attachView(view: OrderTrackingView) {
        super.attachView(view)
        disposables = CompositeDisposable()

        orderUid = view.getOrderUid()

        loadOrder()
        subscribeToOrder()
        checkSavedPhones()
    }
}

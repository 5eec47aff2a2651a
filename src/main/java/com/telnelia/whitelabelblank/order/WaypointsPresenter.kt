/*
 * Connects the waypoints dialog to the draft order's waypoint list in OrderStore. attach stores
 * the view and subscribes to the waypoints BehaviorSubject, which sends the current list and each
 * later one to showRoute. clear disposes that subscription. Add and select requests become
 * AddressItem values passed back to the view, while deletions go straight to the store.
 */
package com.telnelia.whitelabelblank.order

import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.responses.AddressItem
import com.telnelia.whitelabelblank.base.ValueHolder
import com.telnelia.whitelabelblank.order.draft.OrderStore

import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject

class WaypointsPresenter(private val draftOrderModel: OrderStore) : ValueHolder<WaypointsPresenter.WaypointsView>() {
    private val routeObservable: BehaviorSubject<List<Address>> = draftOrderModel.waypoints
    private var routeSubscription: DisposableObserver<List<Address>>? = null

    interface WaypointsView {
        fun onAddressSelected(address: AddressItem)
        fun showRoute(route: List<Address>)
    }

    private fun subscribeToRoute() {
        // Disposing the earlier observer keeps repeated attach calls from stacking subscriptions
        // that would each call showRoute.
        routeSubscription?.dispose()
        routeSubscription = object : DisposableObserver<List<Address>>() {
            override fun onNext(routePoints: List<Address>) {
                value!!.showRoute(routePoints)
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        }
        routeObservable.subscribe(routeSubscription!!)
    }

    private fun disposeSubscription() {
        routeSubscription!!.dispose()
    }

    override fun clear() {
        super.clear()
        disposeSubscription()
    }

    fun addNewPoint() {
        val addressItem = AddressItem(AddressItem.AddressType.OTHER)
        // The new point's position is the current route size. With two points at indexes 0 and 1,
        // it gets 2 and is placed after the last one.
        addressItem.position = routeObservable.value!!.size
        value!!.onAddressSelected(addressItem)
    }

    fun selectPoint(index: Int) {
        val address = routeObservable.value!![index]
        // The index goes with the address, so the edited item keeps its place in the route.
        val addressItem = AddressItem(address, index)
        value!!.onAddressSelected(addressItem)
    }

    fun deletePoint(index: Int) {
        draftOrderModel.removeWaypoint(index)
    }

    fun attach(view: WaypointsView) {
        value = view
        subscribeToRoute()
    }
}

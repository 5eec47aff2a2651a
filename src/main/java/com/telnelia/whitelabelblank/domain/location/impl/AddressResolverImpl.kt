/*
 * Resolves a pickup address: it checks that location is available, reads the last known location
 * and turns its coordinates into an Address. A missing location fails the Single with
 * LocationNotFoundError. The chain is cold, so nothing runs until it is subscribed.
 */
package com.telnelia.whitelabelblank.domain.location.impl

import android.content.Context
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase
import com.telnelia.whitelabelblank.domain.location.AddressResolver
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.order.draft.OrderStore
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class AddressResolverImpl(
    private val context: Context,
    private val locationAvailabilityUseCase: LocationAvailabilityUseCase,
    private val addressByCoordsUseCase: AddressByCoordsUseCase,
    private val orderStore: OrderStore
) : AddressResolver {

    /**
     * Holds the latest subscription only, so with two overlapping resolve() subscriptions cancel()
     * reaches just the later one.
     */
    private var lookup: Disposable? = null

    // The draft's "locating" flag (read by AddressPresenter) is up while the lookup runs; an empty route gets the address as its pickup
    override fun resolve(): Single<Address> = locationAvailabilityUseCase.execute()
        .andThen(Single.fromCallable { lastKnownLocation(context) ?: throw LocationAvailabilityUseCase.LocationNotFoundError() })
        .flatMap { addressByCoordsUseCase.getAddressAt(it.latitude, it.longitude) }
        .doOnSuccess { if (orderStore.waypoints.value!!.isEmpty()) orderStore.setWaypoint(0, it) }
        .doOnSubscribe { lookup = it; orderStore.resolvingAddress.onNext(true) }
        .doFinally { orderStore.resolvingAddress.onNext(false) }

    /**
     * Disposing runs doFinally, so the locating flag also drops to false on cancel; before any
     * subscription this does nothing.
     */
    override fun cancel() {
        lookup?.dispose()
    }
}

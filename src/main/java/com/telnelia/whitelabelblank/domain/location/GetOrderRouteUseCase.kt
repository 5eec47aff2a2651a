/*
 * Contract that turns an ordered list of addresses into map points, asynchronously.
 */
package com.telnelia.whitelabelblank.domain.location

import com.google.android.gms.maps.model.LatLng
import com.telnelia.whitelabelblank.model.order.f.Address
import io.reactivex.Single

interface GetOrderRouteUseCase {
    fun execute(route: List<Address>): Single<List<LatLng>>
}

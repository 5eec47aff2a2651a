package com.telnelia.whitelabelblank.nearby.impl

import com.google.android.gms.maps.model.LatLng
import com.telnelia.whitelabelblank.domain.location.GetOrderRouteUseCase
import com.telnelia.whitelabelblank.model.order.f.Address
import com.telnelia.whitelabelblank.network.MapServiceAPI
import io.reactivex.Single

class MapRepositoryImpl(private val api: MapServiceAPI) : GetOrderRouteUseCase {

    // The points of the road route through the order's addresses, from the map server
    override fun execute(route: List<Address>): Single<List<LatLng>> =
        api.getDirections(route.map { "${it.lat},${it.lng}" }.toTypedArray())
            .map { response -> response.points.orEmpty().map { LatLng(it.lat!!, it.lng!!) } }
}

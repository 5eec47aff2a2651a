package com.telnelia.whitelabelblank.domain.location.impl

import com.telnelia.whitelabelblank.domain.location.AddressLookup
import com.telnelia.whitelabelblank.model.order.CarPosition
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AddressLookupImpl(private val api: WebOrdersAPI) : AddressLookup {

    // The car's position, asked of the server again every few seconds while it is observed
    override fun getCarPosition(orderUid: String): Observable<CarPosition> =
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .concatMapSingle { api.getCarPosition(orderUid) }
            .map { CarPosition(it.lat, it.lng, it.bearing, it.status ?: CarPosition.CarPositionStatus.gpsUnavailable) }
}

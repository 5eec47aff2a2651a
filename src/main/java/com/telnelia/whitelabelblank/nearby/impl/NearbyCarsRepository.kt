/*
 * Fetches nearby drivers from the web orders API and turns them into a list of car positions,
 * delivered as one RxJava Single.
 */
package com.telnelia.whitelabelblank.nearby.impl

import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource
import com.telnelia.whitelabelblank.model.order.Driver
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import io.reactivex.Single

class NearbyCarsRepository(private val webOrdersAPI: WebOrdersAPI) : NearbyCarsSource {

    override fun getNearestCars(latitude: Double,longitude: Double, radius: Int, count: Int): Single<List<Driver.DriverCarPosition>> {
        // flatMapIterable with CarListIdentity emits drivers one by one, CarToLocation maps each
        // to its position, take(5) keeps at most five whatever count was passed, and toList
        // collects them.
        return webOrdersAPI.getNearestCarsLocation(latitude, longitude, radius, count)
            .toObservable()
            .flatMapIterable(CarListIdentity)
            .map(CarToLocation)
            .take(5)
            .toList()
    }
}

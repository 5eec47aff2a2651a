/*
 * Declares an asynchronous lookup of car positions near a coordinate, bounded by radius and count.
 */
package com.telnelia.whitelabelblank.domain.location

import com.telnelia.whitelabelblank.model.order.Driver
import io.reactivex.Single

interface NearbyCarsSource {
    fun getNearestCars(latitude : Double, longitude : Double, radius : Int, count : Int) : Single<List<Driver.DriverCarPosition>>
}

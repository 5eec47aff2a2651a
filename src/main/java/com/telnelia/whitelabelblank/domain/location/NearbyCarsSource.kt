package com.telnelia.whitelabelblank.domain.location

import com.telnelia.whitelabelblank.model.order.Driver
import e.a.u

interface NearbyCarsSource {
    fun getNearestCars(latitude : Double, longitude : Double, radius : Int, count : Int) : u<List<Driver.DriverCarPosition>>
}

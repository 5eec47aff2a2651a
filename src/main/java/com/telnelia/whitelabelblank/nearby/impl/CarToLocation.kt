package com.telnelia.whitelabelblank.nearby.impl

import com.telnelia.whitelabelblank.model.order.Driver
import e.a.a0.n

object CarToLocation : n<Driver, Driver.DriverCarPosition> {
    @Throws(Exception::class)
    override fun apply(driver: Driver): Driver.DriverCarPosition {
        return driver.driverCarPosition
    }
}

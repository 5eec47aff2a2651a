/*
 * Maps a driver to its car position for RxJava operators; throws NullPointerException when the
 * driver has none.
 */
package com.telnelia.whitelabelblank.nearby.impl

import com.telnelia.whitelabelblank.model.order.Driver
import io.reactivex.functions.Function

object CarToLocation : Function<Driver, Driver.DriverCarPosition> {
    @Throws(Exception::class)
    override fun apply(driver: Driver): Driver.DriverCarPosition {
        return driver.driverCarPosition!!
    }
}

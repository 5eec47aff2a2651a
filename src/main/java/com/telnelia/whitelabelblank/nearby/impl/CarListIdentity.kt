package com.telnelia.whitelabelblank.nearby.impl

import com.telnelia.whitelabelblank.model.order.Driver
import io.reactivex.functions.Function

/**
 * Returns the list unchanged so that its items can be flattened
 */
object CarListIdentity : Function<List<Driver>, List<Driver>> {
    @Throws(Exception::class)
    override fun apply(list: List<Driver>): List<Driver> {
        return checkList(list)
    }

    fun checkList(list: List<Driver>): List<Driver> {
        return list
    }
}

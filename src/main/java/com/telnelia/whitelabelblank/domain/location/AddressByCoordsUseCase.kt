/*
 * Contract that resolves a latitude and longitude into one Address, asynchronously.
 */
package com.telnelia.whitelabelblank.domain.location

import com.telnelia.whitelabelblank.model.order.f.Address
import io.reactivex.Single

interface AddressByCoordsUseCase {
    fun getAddressAt(lat: Double, lng: Double): Single<Address>
}

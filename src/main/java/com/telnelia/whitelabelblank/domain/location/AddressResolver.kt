package com.telnelia.whitelabelblank.domain.location

import com.telnelia.whitelabelblank.model.order.f.Address
import io.reactivex.Single

/** The pickup address from the current location */
interface AddressResolver {
    fun resolve(): Single<Address>
    fun cancel()
}

/*
 * Contract for a stream of car positions for the order with this uid.
 */
package com.telnelia.whitelabelblank.domain.location

import com.telnelia.whitelabelblank.model.order.CarPosition
import io.reactivex.Observable

interface AddressLookup {
    fun getCarPosition(orderUid: String): Observable<CarPosition>
}

/*
 * Declares sending a Firebase token, answered by a Single of any value.
 */
package com.telnelia.whitelabelblank.domain.orderstatus

import io.reactivex.Single

interface OrderStatusSource {
    fun updateFirebaseToken(token: String): Single<Any>
}

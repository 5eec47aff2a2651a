/*
 * Implements OrderStatusSource by sending the push token to WebOrdersAPI inside a
 * CredentialRequest, and subscribes to that call on the io scheduler.
 */
package com.telnelia.whitelabelblank.push.firebase

import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.request.CredentialRequest
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class FirebaseTokenRepository(private val api: WebOrdersAPI) : OrderStatusSource {

    /**
     * Sends firebase token to server
     */
    override fun updateFirebaseToken(token: String): Single<Any> {
        return api.updateFirebaseToken(CredentialRequest(token))
            .subscribeOn(Schedulers.io())
    }

}

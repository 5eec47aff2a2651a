package com.telnelia.whitelabelblank.push.firebase

import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource
import com.telnelia.whitelabelblank.network.WebOrdersAPI
import com.telnelia.whitelabelblank.network.request.CredentialRequest
import e.a.f0.a_2
import e.a.u

class FirebaseTokenRepository(private val api: WebOrdersAPI) : OrderStatusSource {

    /**
     * Sends firebase token to server
     */
    override fun getOrderStatus(token: String): u<Any> {
        return api.updateFirebaseToken(CredentialRequest(token))
            .u(a_2.a())
    }

}

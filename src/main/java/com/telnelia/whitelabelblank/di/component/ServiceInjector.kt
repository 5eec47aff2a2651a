/*
 * Injection entry points for the push message service and the server state request service, plus
 * direct getters for the Firebase token source and the order status source.
 */
package com.telnelia.whitelabelblank.di.component

import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService

interface ServiceInjector {

    fun inject(service: WLFirebaseService)

    fun inject(service: ServerStateRequestsService)

    fun getFirebaseTokenSource(): FirebaseTokenSource

    fun getOrderStatusSource(): OrderStatusSource
}

/*
 * Receives Firebase push messages and stores refreshed tokens. Each message triggers dependency
 * injection, is dropped when the session is not authorized, and is then routed by its push_type
 * code. Code 0 broadcasts the raw data, hands it to the order-state notifier, and loads the
 * referenced order so the notifier also sees its status. Codes 1 and 2 show bonus notifications
 * from the bonus field. Code 3 shows an add-cost recommendation.
 */
package com.telnelia.whitelabelblank.push.fcm

import android.util.Log
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.push.PushChannel
import com.telnelia.whitelabelblank.notification.NotificationSender
import com.telnelia.whitelabelblank.notification.PushNotifier
import com.telnelia.whitelabelblank.domain.order.OrderLoader
import com.telnelia.whitelabelblank.model.order.Order
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore
import com.telnelia.whitelabelblank.model.user.SessionInfoModel
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class WLFirebaseService : FirebaseMessagingService() {

    @Inject
    lateinit var notifyUserUseCase: NotificationSender
    @Inject
    lateinit var notifyUserOnOrderStateUseCase: PushNotifier
    @Inject
    lateinit var pushBroadcaster: PushChannel
    @Inject
    lateinit var sessionInfoModel: SessionInfoModel
    @Inject
    lateinit var loadOrderInfoUseCase: OrderLoader
    @Inject
    lateinit var orderModel: OrderStore

    /**
     * Resolved from the application's push component on every access rather than injected, so
     * onNewToken works even before any message has caused injection.
     */
    private val fcmTokenRepository: FirebaseTokenSource
            get() = (application as MainApplication).pushServiceComponent.getFirebaseTokenSource()

    private fun parseBonus(data: Map<String, String>): Float? {
        // A missing key yields null and no notification; a non-numeric value makes toFloat throw.
        return data["bonus"]?.toFloat()
    }

    private fun handleOrderDispatch(data: Map<String, String>) {
        Log.d("pushData", data.toString())
        val orderUid = data["dispatching_order_uid"]
        // The broadcast and the raw-data notification both happen before the order load starts.
        pushBroadcaster.push(data)
        notifyUserOnOrderStateUseCase.handlePush(data)
        // The order is loaded asynchronously, and only a successful result reaches
        // handleOrderStatus.
        loadOrderInfoUseCase.loadOrder(orderUid).subscribe(object : SingleObserver<Order> {
            override fun onSuccess(order: Order) {
                notifyUserOnOrderStateUseCase.handleOrderStatus(order)
            }

            override fun onSubscribe(d: Disposable) {}

            // Load errors are swallowed, so a push whose order cannot be loaded produces only the
            // earlier notifications.
            override fun onError(e: Throwable) {}
        })

    }

    /**
     * Values outside 0 to 3 are ignored.
     */
    private fun handlePushType(pushType: Int, data: Map<String, String>) {
        when (pushType) {
            0 -> handleOrderDispatch(data)
            1 -> parseBonus(data)?.let { notifyUserUseCase.showOrderBonus(it) }
            2 -> parseBonus(data)?.let { notifyUserUseCase.showAuthorizationBonus(it) }
            3 -> notifyUserUseCase.showAddCostRecommendation()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        (application as MainApplication).pushServiceComponent.inject(this)
        // Injection just above must run first, because sessionInfoModel is lateinit and read here.
        if (!sessionInfoModel.isAuthorized) {
            return
        }
        if (remoteMessage.data.isNotEmpty()) {
            remoteMessage.data["push_type"]?.let {
                // A non-numeric push_type makes toInt throw; a missing one skips routing.
                handlePushType(it.toInt(), remoteMessage.data)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each refreshed token overwrites the stored one.
        fcmTokenRepository.token = token
    }
}

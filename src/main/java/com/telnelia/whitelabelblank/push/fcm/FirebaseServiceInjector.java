/*
 * Static setters assign collaborators straight into package-visible fields of a WLFirebaseService:
 * an order loader, an order store, two kinds of notifier, a push channel and a session info model.
 * Each method writes exactly one field and returns, with no checks. A null argument is stored as
 * given. Calling a setter again replaces the earlier value, so the last call for a field wins.
 */
package com.telnelia.whitelabelblank.push.fcm;

import com.telnelia.whitelabelblank.notification.NotificationSender;
import com.telnelia.whitelabelblank.notification.PushNotifier;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class FirebaseServiceInjector {

    public static void injectLoadOrderInfoUseCase(WLFirebaseService wlFirebaseService, OrderLoader loadOrderInfoUseCase) {
        wlFirebaseService.loadOrderInfoUseCase = loadOrderInfoUseCase;
    }

    /**
     * The OrderStore here is the one from model.orderrepo. It lands in the field named orderModel.
     */
    public static void injectOrderRepository(WLFirebaseService wlFirebaseService, OrderStore orderModel) {
        wlFirebaseService.orderModel = orderModel;
    }

    /**
     * The two notifier types go to separate fields: PushNotifier to notifyUserOnOrderStateUseCase,
     * and NotificationSender (below) to notifyUserUseCase.
     */
    public static void injectNotifyUserOnOrderStateUseCase(WLFirebaseService wlFirebaseService, PushNotifier notifyUserOnOrderStateUseCase) {
        wlFirebaseService.notifyUserOnOrderStateUseCase = notifyUserOnOrderStateUseCase;
    }

    public static void injectNotifier(WLFirebaseService wlFirebaseService, NotificationSender notifyUserUseCase) {
        wlFirebaseService.notifyUserUseCase = notifyUserUseCase;
    }

    public static void injectPushBroadcaster(WLFirebaseService wlFirebaseService, PushChannel pushBroadcaster) {
        wlFirebaseService.pushBroadcaster = pushBroadcaster;
    }

    public static void injectUserRepository(WLFirebaseService wlFirebaseService, SessionInfoModel sessionInfoModel) {
        wlFirebaseService.sessionInfoModel = sessionInfoModel;
    }
}

package com.telnelia.whitelabelblank.push.fcm;

import com.telnelia.whitelabelblank.notification.NotificationSender;
import com.telnelia.whitelabelblank.notification.PushNotifier;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class FirebaseServiceInjector {

    public static void injectPushRepository(WLFirebaseService wlFirebaseService, OrderLoader usecase) {
        wlFirebaseService.loadOrderInfoUseCase = usecase;
    }

    public static void injectOrderRepository(WLFirebaseService wlFirebaseService, OrderStore model) {
        wlFirebaseService.orderModel = model;
    }

    public static void injectSettings(WLFirebaseService wlFirebaseService, PushNotifier notifyUserOnOrderStateUseCase) {
        wlFirebaseService.notifyUserOnOrderStateUseCase = notifyUserOnOrderStateUseCase;
    }

    public static void injectNotifier(WLFirebaseService wlFirebaseService, NotificationSender notifyUserUseCase) {
        wlFirebaseService.notifyUserUseCase = notifyUserUseCase;
    }

    public static void injectAuthStore(WLFirebaseService wlFirebaseService, PushChannel pushRepository) {
        wlFirebaseService.pushBroadcaster = pushRepository;
    }

    public static void injectUserRepository(WLFirebaseService wlFirebaseService, SessionInfoModel sessionInfoModel) {
        wlFirebaseService.sessionInfoModel = sessionInfoModel;
    }
}

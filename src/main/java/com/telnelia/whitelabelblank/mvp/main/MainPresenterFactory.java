/*
 * Builds a MainPresenter from its nine collaborators, giving code outside the package a way to
 * create one because the presenter's constructor is package-private.
 */
package com.telnelia.whitelabelblank.mvp.main;

import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SessionChangeSource;
import com.telnelia.whitelabelblank.network.errors.ErrorSource;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class MainPresenterFactory {
    /**
     * Arguments are passed through unchanged and in the same order; the presenter starts loading
     * order history as soon as it is constructed here.
     */
    public static MainPresenter create(SessionChangeSource userSession, OrderLoader orderDetailsRepository, OrderHistoryProvider orderHistoryProvider, OrderFormFiller orderFormFiller,
                                       NotificationManager2 notificationManager, OrderStore orderStore, SchedulerProvider schedulerProvider, ErrorSource errorSource, PushChannel pushNotificationSource) {
        return new MainPresenter(userSession, orderDetailsRepository, orderHistoryProvider, orderFormFiller, notificationManager, orderStore, schedulerProvider, errorSource, pushNotificationSource);
    }
}

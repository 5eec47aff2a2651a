/*
 * Drives the main screen's navigation from order data and app-wide event streams, reaching the
 * view only through getValue(). Attaching a view starts subscriptions to session changes, network
 * errors and push messages and initializes the notification manager; clear() disposes those along
 * with any notification work. A notification for an order starts a one-shot observer on the order
 * store, which picks the screen from the order's execution status, and a load of that order whose
 * failure resets to the new-order screen. The repeat and return-trip methods prefill the order
 * form from a stored order before opening a screen.
 */
package com.telnelia.whitelabelblank.mvp.main;

import androidx.annotation.Keep;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SessionChangeSource;
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener;
import com.telnelia.whitelabelblank.network.errors.ErrorSource;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The attached MainNavigationListener is held by ValueHolder, and each navigation call below goes
 * to whichever listener is held when the callback runs.
 */
public class MainPresenter extends ValueHolder<MainNavigationListener> {

    private SessionChangeSource userSession;
    /**
     * Replaced on each attach after disposing the previous one; clear() disposes it but leaves the
     * reference in place, which is harmless because disposing again does nothing.
     */
    private DisposableObserver userStatusObserver;
    private DisposableObserver<Order> orderStateObserver;
    private OrderStore orderStore;
    private OrderLoader orderDetailsRepository;
    private SchedulerProvider schedulerProvider;
    /**
     * Only one notification load is live at a time: loadOrderForNotification disposes the previous
     * observer before assigning a new one, and disposeOrderLoad also nulls the field.
     */
    private DisposableSingleObserver<Order> orderLoadObserver;
    private OrderFormFiller orderFormFiller;
    private NotificationManager2 notificationManager;
    private ErrorSource errorSource;
    private DisposableObserver<Throwable> errorObserver;
    /**
     * Push-message subscription from observeCancellationReason, handled like userStatusObserver:
     * disposed before replacement and on clear.
     */
    private Disposable mCancellationSubscription;
    private PushChannel pushNotificationSource;

    MainPresenter(SessionChangeSource userSession, OrderLoader orderDetailsRepository, OrderHistoryProvider orderHistoryProvider, OrderFormFiller orderFormFiller, NotificationManager2 notificationManager,
                  OrderStore orderStore, SchedulerProvider schedulerProvider, ErrorSource errorSource, PushChannel pushNotificationSource) {
        this.orderStore = orderStore;
        this.userSession = userSession;
        this.schedulerProvider = schedulerProvider;
        this.orderDetailsRepository = orderDetailsRepository;
        this.orderFormFiller = orderFormFiller;
        this.notificationManager = notificationManager;
        this.errorSource = errorSource;
        this.pushNotificationSource = pushNotificationSource;

        orderHistoryProvider.loadOrderHistory().subscribe(new SingleObserver<List<Order>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<Order> orders) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fallback after a failed notification flow: drops to the new-order screen with no sub-screen
     * and shows the network error.
     */
    private void resetToIdle() {
        getValue().openNewOrder(ScreenNavigator.Screen.None);
        getValue().showNetworkError();
    }

    /**
     * Success here only logs; the screen is chosen by the store observer from observeOrderState,
     * so a load error is what triggers a visible result.
     */
    private void loadOrderForNotification(final String orderId) {
        disposeOrderLoad();
        orderLoadObserver = new DisposableSingleObserver<Order>() {
            @Override
            public void onSuccess(Order order) {
                Timber.w("Notification Loading order onSuccess");
            }

            @Override
            public void onError(Throwable e) {
                Timber.w("Notification Loading order onError " + e);
                resetToIdle();
            }
        };

        // Results are moved to the main-thread scheduler because the callbacks touch the view.
        orderDetailsRepository.loadOrder(orderId)
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(orderLoadObserver);
    }

    /**
     * Every throwable emitted by the error source shows the same network error; the throwable
     * itself is not inspected, and terminal events are ignored.
     */
    private void observeErrors() {
        disposeQuietly(errorObserver);

        errorObserver = new DisposableObserver<Throwable>() {
            @Override
            public void onNext(Throwable error) {
                getValue().showNetworkError();
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {}
        };

        errorSource.getErrors()
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(errorObserver);
    }

    /**
     * Any emission from the session source, whatever its value, logs the user out through the
     * view.
     */
    private void observeUserStatus() {
        disposeQuietly(userStatusObserver);

        userStatusObserver = new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                getValue().logout();
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        };

        userSession.observeChanges()
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(userStatusObserver);
    }

    /**
     * Observes one order in the store and navigates once: after the first handled event the
     * observer disposes itself, so later changes to the same order do not move the screen again.
     */
    private void observeOrderState(final String orderId) {
        disposeOrderState();
        orderStateObserver = new DisposableObserver<Order>() {
            @Override
            public void onNext(Order order) {
                // Guards against an emission arriving with no listener held, since every branch
                // below calls getValue().
                if (!hasValue()) {
                    // No view is attached: report it and stop observing
                    FirebaseCrashlytics.getInstance().recordException(new ViewNotPresentOnNotification());
                    dispose();
                    return;
                }

                // Example: status Executed with getHasClientRating() false opens order details and
                // then the rate-trip screen on top; with a rating already present, only details
                // open. Statuses not named here open nothing but still end the observation.
                if (order != null && order.getExecutionStatus() != Order.ExecutionStatus.Canceled) {
                    if (order.getExecutionStatus() == Order.ExecutionStatus.SearchesForCar) {
                        getValue().openLookingForCar(orderId);
                    } else if (order.getExecutionStatus() == Order.ExecutionStatus.Running || order.getExecutionStatus() == Order.ExecutionStatus.CarFound) {
                        getValue().openOrderDetails(orderId, ScreenNavigator.Screen.None);
                    } else if (order.getExecutionStatus() == Order.ExecutionStatus.Executed) {
                        getValue().openOrderDetails(orderId, ScreenNavigator.Screen.None);
                        if (!order.getHasClientRating()) {
                            getValue().openRateTrip(orderId);
                        }
                    }
                } else {
                    // A cancelled order is copied into the form so the user can resubmit it; a
                    // null order skips prefilling and just opens a blank new order.
                    if (order != null) {
                        orderFormFiller.fillForm(order);
                    }
                    getValue().openNewOrder(ScreenNavigator.Screen.None);
                }

                Timber.w("Notification Order state is " + order.getExecutionStatus());
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                Timber.w("Notification Error " + e);
                resetToIdle();
            }

            // Reached when the store stream ends without a handled emission, so the user is sent
            // to order creation.
            @Override
            public void onComplete() {
                Timber.w("Notification Going to order creation");
                getValue().openNewOrder(ScreenNavigator.Screen.None);
            }
        };

        orderStore.observeOrder(orderId)
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(orderStateObserver);
    }

    /**
     * Watches push payloads as string maps; only those carrying the cancellation_reason key reach
     * the view, with that key's value passed to showPayError.
     */
    private void observeCancellationReason() {
        disposeQuietly(mCancellationSubscription);
        mCancellationSubscription = pushNotificationSource.observe()
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> pushMap) {
                        if (pushMap.containsKey("cancellation_reason")) {
                            getValue().showPayError(pushMap.get("cancellation_reason"));
                        }
                    }
                });
    }

    /**
     * Unlike disposeOrderLoad and disposeOrderState, this leaves the caller's field pointing at
     * the disposed object.
     */
    private void disposeQuietly(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void disposeOrderLoad() {
        if (orderLoadObserver != null) {
            orderLoadObserver.dispose();
            orderLoadObserver = null;
        }
    }

    private void disposeOrderState() {
        if (orderStateObserver != null) {
            orderStateObserver.dispose();
            orderStateObserver = null;
        }
    }

    /**
     * The base class clears first, then every subscription this presenter owns is disposed, so no
     * callback started here keeps running after the view is gone.
     */
    @Override
    public void clear() {
        super.clear();

        disposeOrderLoad();
        disposeOrderState();
        disposeQuietly(userStatusObserver);
        disposeQuietly(errorObserver);
        disposeQuietly(mCancellationSubscription);
    }

    /**
     * Fills the form with the order's route reversed; the history repeat screen opens even when
     * the id is not in the store, leaving the form as it was.
     */
    void orderReturnTrip(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderFormFiller.fillFormReversed(order);
        }
        getValue().openRepeatOrderFromHistory();
    }

    /**
     * Same prefill as repeatOrder, but it opens the repeat screen reached from order details.
     */
    void repeatOrderFromDetails(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderFormFiller.fillForm(order);
        }
        getValue().openRepeatOrderFromDetails();
    }

    void repeatOrder(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderFormFiller.fillForm(order);
        }

        getValue().openRepeatOrderFromHistory();
    }

    /**
     * The store observer is subscribed before the load starts, and each call replaces any earlier
     * notification's observers, so only the latest order id drives navigation.
     */
    void onNotificationReceived(String orderId) {
        Timber.w("Notification Process " + orderId);
        observeOrderState(orderId);
        loadOrderForNotification(orderId);
    }

    @Override
    public void attachView(MainNavigationListener val) {
        super.attachView(val);

        // These subscriptions start only after the listener is handed to the base class, because
        // their callbacks call getValue().
        observeUserStatus();
        observeErrors();
        observeCancellationReason();
        notificationManager.initialize();
    }

    @Keep
    private static class ViewNotPresentOnNotification extends Exception {

    }
}

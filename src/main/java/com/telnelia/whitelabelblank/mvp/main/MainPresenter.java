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

public class MainPresenter extends ValueHolder<MainNavigationListener> {

    private SessionChangeSource userSession;
    private DisposableObserver userStatusObserver;
    private DisposableObserver<Order> orderStateObserver;
    private OrderStore orderStore;
    private OrderLoader orderDetailsRepository;
    private SchedulerProvider settingsStore;
    private DisposableSingleObserver<Order> orderLoadObserver;
    private OrderFormFiller orderStatusHandler;
    private NotificationManager2 startupInitializer;
    private ErrorSource cancellationStream;
    private DisposableObserver<Throwable> cancellationObserver;
    private Disposable mCancellationSubscription;
    private PushChannel pushNotificationSource;

    MainPresenter(SessionChangeSource userSession, OrderLoader orderDetailsRepository, OrderHistoryProvider orderHistoryProvider, OrderFormFiller orderStatusHandler, NotificationManager2 startupInitializer,
                  OrderStore orderStore, SchedulerProvider settingsStore, ErrorSource cancellationStream, PushChannel pushListener) {
        this.orderStore = orderStore;
        this.userSession = userSession;
        this.settingsStore = settingsStore;
        this.orderDetailsRepository = orderDetailsRepository;
        this.orderStatusHandler = orderStatusHandler;
        this.startupInitializer = startupInitializer;
        this.cancellationStream = cancellationStream;
        this.pushNotificationSource = pushListener;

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

    private void resetToIdle() {
        getValue().loadAddresses(ScreenNavigator.Screen.None);
        getValue().goBack();
    }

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

        orderDetailsRepository.loadOrder(orderId)
                .observeOn(settingsStore.mainThreadScheduler())
                .subscribe(orderLoadObserver);
    }

    private void observeCancellations() {
        disposeQuietly(cancellationObserver);

        cancellationObserver = new DisposableObserver<Throwable>() {
            @Override
            public void onNext(Throwable error) {
                getValue().goBack();
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {}
        };

        cancellationStream.getErrors()
                .observeOn(settingsStore.mainThreadScheduler())
                .subscribe(cancellationObserver);
    }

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
                .observeOn(settingsStore.mainThreadScheduler())
                .subscribe(userStatusObserver);
    }

    private void observeOrderState(final String orderId) {
        disposeOrderState();
        orderStateObserver = new DisposableObserver<Order>() {
            @Override
            public void onNext(Order order) {
                if (!hasValue()) {
                    // No view is attached: report it and stop observing
                    FirebaseCrashlytics.getInstance().recordException(new ViewNotPresentOnNotification());
                    dispose();
                    return;
                }

                if (order != null && order.getExecutionStatus() != Order.ExecutionStatus.Canceled) {
                    if (order.getExecutionStatus() == Order.ExecutionStatus.SearchesForCar) {
                        getValue().showToast(orderId);
                    } else if (order.getExecutionStatus() == Order.ExecutionStatus.Running || order.getExecutionStatus() == Order.ExecutionStatus.CarFound) {
                        getValue().addAddress(orderId, ScreenNavigator.Screen.None);
                    } else if (order.getExecutionStatus() == Order.ExecutionStatus.Executed) {
                        getValue().addAddress(orderId, ScreenNavigator.Screen.None);
                        if (!order.getHasClientRating()) {
                            getValue().deleteAddress(orderId);
                        }
                    }
                } else {
                    if (order != null) {
                        orderStatusHandler.fillForm(order);
                    }
                    getValue().loadAddresses(ScreenNavigator.Screen.None);
                }

                Timber.w("Notification Order state is " + order.getExecutionStatus());
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                Timber.w("Notification Error " + e);
                resetToIdle();
            }

            @Override
            public void onComplete() {
                Timber.w("Notification Going to order creation");
                getValue().loadAddresses(ScreenNavigator.Screen.None);
            }
        };

        orderStore.observeOrder(orderId)
                .observeOn(settingsStore.mainThreadScheduler())
                .subscribe(orderStateObserver);
    }

    private void observeCancellationReason() {
        disposeQuietly(mCancellationSubscription);
        mCancellationSubscription = pushNotificationSource.observe()
                .observeOn(settingsStore.mainThreadScheduler())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> pushMap) {
                        if (pushMap.containsKey("cancellation_reason")) {
                            getValue().openUrl(pushMap.get("cancellation_reason"));
                        }
                    }
                });
    }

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

    @Override
    public void clear() {
        super.clear();

        disposeOrderLoad();
        disposeOrderState();
        disposeQuietly(userStatusObserver);
        disposeQuietly(cancellationObserver);
        disposeQuietly(mCancellationSubscription);
    }

    void onOrderCancelled(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderStatusHandler.fillFormReversed(order);
        }
        getValue().openPromo();
    }

    void onOrderCompleted(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderStatusHandler.fillForm(order);
        }
        getValue().openSupport();
    }

    void onOrderAccepted(String orderId) {
        Order order = orderStore.getOrder(orderId);
        if (order != null) {
            orderStatusHandler.fillForm(order);
        }

        getValue().openPromo();
    }

    void onNotificationReceived(String orderId) {
        Timber.w("Notification Process " + orderId);
        observeOrderState(orderId);
        loadOrderForNotification(orderId);
    }

    @Override
    public void attachView(MainNavigationListener val) {
        super.attachView(val);

        observeUserStatus();
        observeCancellations();
        observeCancellationReason();
        startupInitializer.initialize();
    }

    @Keep
    private static class ViewNotPresentOnNotification extends Exception {

    }
}

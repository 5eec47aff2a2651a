/*
 * Drives an active-order screen through an OrderView that getValue() supplies. On attach it takes
 * the order id from the view, then subscribes to a stream of order updates and to a one-shot load
 * of the same order, both delivered on the main-thread scheduler. Each update refreshes the ETA,
 * the order display and a status-specific screen action, and starts a bonus sync when the order is
 * paid with bonus. Cancelling shows progress, then closes the screen or hides progress and reports
 * a refused cancel. clear() disposes both subscriptions before the base class clears.
 */
package com.telnelia.whitelabelblank.order.active;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.CancelOrderResponse;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.SingleObserver;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public class ActiveOrderPresenter extends ValueHolder<ActiveOrderPresenter.OrderView> {

    private final OrderStore orderRepository;
    private OrderCanceller orderService;
    private SchedulerProvider schedulers;
    private OrderLoader statusRepository;
    private BonusSync bonusHandler;

    /**
     * Taken from the first view attached and kept across later attaches; subscriptions and
     * cancellation all use this id.
     */
    private String orderId;
    private DisposableObserver<Order> orderSubscription;

    private DisposableSingleObserver<Order> statusObserver;

    ActiveOrderPresenter(OrderStore orderRepository,
                         OrderCanceller orderService,
                         SchedulerProvider schedulers,
                         OrderLoader statusRepository,
                         BonusSync bonusHandler) {
        this.orderRepository = orderRepository;
        this.orderService = orderService;
        this.schedulers = schedulers;
        this.statusRepository = statusRepository;
        this.bonusHandler = bonusHandler;
    }

    /**
     * The observer is kept in a field so disposeSubscriptions can cancel a load that is still
     * pending.
     */
    private void subscribeToStatus() {
        statusObserver = new DisposableSingleObserver<Order>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(Order response) {
            }
        };

        statusRepository.loadOrder(orderId)
			.observeOn(schedulers.mainThreadScheduler())
			.subscribe(statusObserver);
    }

    private void onBonus() {
        bonusHandler.sync();
    }

    private void handleOrder(Order order) {

        // The ETA is hidden only while the car is being searched for; for example, a CarFound
        // update shows the order's required time.
        if (order.getExecutionStatus() != Order.ExecutionStatus.SearchesForCar) {
            getValue().showEta(order.getRequiredTime());
        } else {
            getValue().hideEta();
        }
        getValue().showOrder(order);
    }

    private void subscribeToOrders() {
        orderSubscription = new DisposableObserver<Order>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Order order) {
                // handleOrder runs before showStatus, so a Canceled update still refreshes the
                // order view before the screen is closed.
                handleOrder(order);
                showStatus(order);

                // This check runs on every update, so a bonus-paid order triggers a sync each time
                // the stream emits, not just once.
                if (order.getPayData().getPayType() == Payment.PayType.BONUS) {
                    onBonus();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        orderRepository
			.observeOrder(orderId)
			.observeOn(schedulers.mainThreadScheduler())
			.subscribe(orderSubscription);
    }

    /**
     * Statuses not listed here change nothing on screen.
     */
    private void showStatus(Order order) {
        switch (order.getExecutionStatus()) {
            case SearchesForCar: {
                getValue().showSearching();
                break;
            }
            // Running, Executed and CarFound share one path: any open cancel dialog is dismissed
            // and details are shown by the order's UID.
            case Running:
            case Executed:
            case CarFound: {
                getValue().dismissCancelDialog();
                getValue().showOrderDetails(order.getOrderUID());
                break;
            }
            case Canceled: {
                getValue().dismissCancelDialog();
                getValue().closeOrderScreen();
                break;
            }
            case WaitingCarSearch: {
                getValue().showWaitingCarSearch(order);
            }
        }
    }

    /**
     * Fields are set to null after disposal, so a repeated call skips them and the next attach
     * builds fresh observers.
     */
    private void disposeSubscriptions() {
        if (orderSubscription != null) {
            orderSubscription.dispose();
            orderSubscription = null;
        }

        if (statusObserver != null) {
            statusObserver.dispose();
            statusObserver = null;
        }
    }

    @Override
    public void clear() {
        // Subscriptions are disposed first, while the base class still holds the view.
        disposeSubscriptions();
        super.clear();
    }

    /**
     * Needs an attached view, because getValue() is used here without a null check, and an orderId
     * set by attachView.
     */
    void cancelCurrentOrder() {
        getValue().showProgress();

        orderService.cancelOrder(orderId)
			.observeOn(schedulers.mainThreadScheduler())
			.subscribe(new SingleObserver<CancelOrderResponse>() {
                @Override public void onSubscribe(io.reactivex.disposables.Disposable d){

                }
                @Override
                public void onSuccess(CancelOrderResponse response) {
                    // The view may have been cleared before the response arrives, so both
                    // callbacks return early when it is null.
                    if (getValue() == null) {
                        return;
                    }
                    getValue().closeOrderScreen();
                }

                @Override
                public void onError(Throwable e) {
                    if (getValue() == null) {
                        return;
                    }
                    getValue().hideProgress();

                    // Only these two refusals show the cancel error; any other failure just hides
                    // progress.
                    if (e instanceof OrderCanceller.CancelNotAllowedException) {
                        getValue().showCancelError();
                    } else if (e instanceof OrderCanceller.CancelRejectedException) {
                        getValue().showCancelError();
                    }
                }

            });
    }

    @Override
    public void attachView(OrderView view) {
        super.attachView(view);

        // Only the first attach reads the id, so a recreated view keeps following the same order.
        if (orderId == null) {
            orderId = view.getOrderId();
        }

        // Both subscriptions start on every attach, so clear() has to run between attaches to keep
        // just one of each alive.
        subscribeToOrders();
        subscribeToStatus();
    }

    interface OrderView {

        void showOrderDetails(String orderUID);

        void showEta(DateTime requiredTime);

        void hideEta();

        void showOrder(Order order);

        void dismissCancelDialog();

        void showProgress();

        void hideProgress();

        void showCancelError();

        void closeOrderScreen();

        void showSearching();

        void showWaitingCarSearch(Order order);
        /**
         * Read only on the first attach, when orderId is still null.
         */
        String getOrderId();


    }
}

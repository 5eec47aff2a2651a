/*
 * Connects an OrderDetailsView to an OrderStore. On attachView it reads the view's field list and
 * order uid, then subscribes to that order's updates and forwards each one to setOrderData.
 * refreshOrderData does a one-off synchronous read of the same order, and showFields and
 * hideFields toggle only the fields marked updatable. clear disposes the subscription.
 */
package com.telnelia.whitelabelblank.view.order;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import java.util.List;

public class OrderDetailsPresenter extends ValueHolder<OrderDetailsPresenter.OrderDetailsView> {

    /**
     * Reference taken from the view at attach time; it stays null until then, which the show and
     * hide methods check.
     */
    private List<OrderField> fieldsToShow;

    private OrderStore repository;

    private SchedulerProvider schedulers;

    private io.reactivex.observers.DisposableObserver<Order> subscription;

    OrderDetailsPresenter(OrderStore repository, SchedulerProvider schedulerProvider) {
        this.repository = repository;
        this.schedulers = schedulerProvider;
    }

    /**
     * Disposes any earlier observer first, so attaching again does not leave two streams feeding
     * the view.
     */
    private void subscribe() {
        unsubscribe();

        subscription = new io.reactivex.observers.DisposableObserver<Order>() {
            @Override
            public void onComplete() {
            }

            // Errors are ignored, so the view keeps the last order it received.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Order order) {
                getValue().setOrderData(order);
            }
        };

        // Updates are delivered on the provider's main-thread scheduler because setOrderData
        // changes views.
        repository.observeOrder(getValue().getOrderUid())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(subscription);
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void clear() {
        super.clear();
        unsubscribe();
    }

    /**
     * Guarded because setFieldsToShow may call this before any view is attached.
     */
    void refreshOrderData() {
        if (getValue() != null) {
            Order order = repository.getOrder(getValue().getOrderUid());
            getValue().setOrderData(order);
        }
    }

    void showFields() {
        if (fieldsToShow != null) {
            for (OrderField field : this.fieldsToShow) {
                // Only updatable fields such as CAR_TYPE or COMMENT are shown here.
                if (field.getUpdatable()) {
                    getValue().showField(field);
                }
            }
        }
    }

    void hideFields() {
        if (fieldsToShow != null) {
            for (OrderField field : this.fieldsToShow) {
                if (field.getUpdatable()) {
                    getValue().hideField(field);
                }
            }
        }
    }

    /**
     * super.attachView must run first, since the field list and the subscription both read the
     * view it stores.
     */
    @Override
    public void attachView(OrderDetailsView orderDetailsView) {
        super.attachView(orderDetailsView);

        fieldsToShow = getValue().getFieldsToShow();
        subscribe();
    }

    interface OrderDetailsView {

        void showField(OrderField field);

        void hideField(OrderField field);

        List<OrderField> getFieldsToShow();

        String getOrderUid();

        void setOrderData(Order order);
    }
}

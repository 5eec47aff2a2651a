/*
 * Copies an existing order into the shared draft order form so it can be shown or reused. The
 * order is looked up in local storage by uid first. If it is absent, it is fetched through
 * OrderLoader and applied when the load succeeds. Every fill path starts from resetOrderForm, so
 * fields the order does not set are left at defaults rather than at the previous draft's values.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.order.draft.OrderTime;

import io.reactivex.SingleObserver;

import java.util.Collections;

public class WebOrderFormFiller implements OrderFormFiller {
    private OrderStore orderForm;
    private com.telnelia.whitelabelblank.model.orderrepo.OrderStore orderStorage;
    private SessionInfoModel userProfile;
    private OrderLoader orderLoader;

    public WebOrderFormFiller(OrderStore orderForm, com.telnelia.whitelabelblank.model.orderrepo.OrderStore orderStorage, SessionInfoModel userInfo, OrderLoader orderLoader) {
        this.orderForm = orderForm;
        this.orderStorage = orderStorage;
        this.userProfile = userInfo;
        this.orderLoader = orderLoader;
    }

    /**
     * Restores the defaults: address mode, standard car, zero price, no waypoints, extra charges
     * or add cost, an ASAP time, and the profile phone.
     */
    private void resetOrderForm() {
        orderForm.setMode(OrderPresenter.OrderType.ADDRESS);
        orderForm.clearAddCost();
        orderForm.setCarOption(CarOption.STANDART);
        orderForm.setPrice(0.0);
        orderForm.clearWaypoints();
        orderForm.clearExtraCharges();
        orderForm.setTime(new OrderTime(null, true));
        orderForm.setPhone(userProfile.getPhone());
    }

    private void applyOrder(Order order) {
        // Resetting first clears the add cost and price, which applyOrder never sets, and empties
        // the waypoints before they are set by index.
        resetOrderForm();
        // A route with more than one point becomes ADDRESS mode. A route with one point or none
        // becomes TAXIMETER.
        orderForm.setMode(order.getRoute().size() > 1
                ? OrderPresenter.OrderType.ADDRESS
                : OrderPresenter.OrderType.TAXIMETER);
        orderForm.setCarOption(order.getCarOptions());
        for (int i = 0; i < order.getRoute().size(); i++) {
            orderForm.setWaypoint(i, order.getRoute().get(i));
        }
        orderForm.setExtraCharges(order.getExtraCharges());
        if (order.isReservation()) {
            orderForm.setTime(new OrderTime(order.getRequiredTime(), false));
        } else {
            orderForm.setTime(new OrderTime(null, true));
        }

        orderForm.setPhone(order.getUserPhone());
        // A null entrance clears the form's entrance instead of keeping the one from the previous
        // draft.
        if (order.getRouteAddressEntranceFrom() != null) {
            orderForm.setEntrance(order.getRouteAddressEntranceFrom());
        } else {
            orderForm.clearEntrance();
        }
        orderForm.setComment(order.getComment());

        // Only a BONUS pay type maps to a bonus payment; every other pay type becomes cash.
        orderForm.setPayment(order.getPayData().getPayType() == Payment.PayType.BONUS
                ? Payment.Companion.createBonus()
                : Payment.Companion.createCash());
    }

    /**
     * This call is asynchronous, so fillFormById can return before the form changes. On error the
     * form is left as it was.
     */
    private void loadAndApplyOrder(String uid) {
        orderLoader.loadOrder(uid)
                .subscribe(new SingleObserver<Order>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onSuccess(Order order) {
                        fillForm(order);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void fillFormById(String uid) {
        // Local storage is checked first; only a miss triggers the network load.
        Order order = orderStorage.getOrder(uid);
        if (order != null) {
            applyOrder(order);
        } else {
            loadAndApplyOrder(uid);
        }
    }

    @Override
    public void fillForm(Order order) {
        applyOrder(order);
    }

    @Override
    public void fillFormReversed(Order order) {
        applyOrder(order);
        // This reverses the form's waypoint list in place. For example, A, B, C becomes C, B, A,
        // giving the return trip.
        Collections.reverse(orderForm.getWaypoints().getValue());
    }
}

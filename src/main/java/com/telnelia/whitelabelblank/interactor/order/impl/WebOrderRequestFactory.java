package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.ui.order.draft.OrderDraftStore;
import com.telnelia.whitelabelblank.order.draft.OrderTime;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

public class WebOrderRequestFactory implements OrderRequestFactory {
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    private OrderDraftStore orderForm;
    private SessionInfoModel userProfile;
    private AppConfig appConfig;
    private FirebaseTokenSource tokenSource;

    public WebOrderRequestFactory(OrderDraftStore orderForm, SessionInfoModel userInfo, AppConfig appConfig, FirebaseTokenSource tokenSource) {
        this.orderForm = orderForm;
        this.userProfile = userInfo;
        this.appConfig = appConfig;
        this.tokenSource = tokenSource;
    }

    private double getBonuses() {
        return orderForm.getBonuses().f();
    }

    private CarOption getCarOption() {
        return orderForm.getCarOption().f();
    }

    private OrderPresenter.OrderType getOrderType() {
        return orderForm.getMode().f();
    }

    private List<Address> getAddresses() {
        return orderForm.getWaypoints().f();
    }

    private OrderTime getPickupState() {
        return orderForm.getTime().f();
    }

    private void applyCarOptions(OrderRequest.OrderRequestBuilder request) {
        request.setWagon(getCarOption().isWagon())
                .setMinibus(getCarOption().isMinibus())
                .setPremium(getCarOption().isPremium());
    }

    @Override
    public OrderRequest.OrderRequestBuilder createOrderRequest() {
        OrderRequest.OrderRequestBuilder orderRequest = new OrderRequest.OrderRequestBuilder();

        orderRequest.setUserFullName(userProfile.getFirstName())
                .setUserPhone(orderForm.getAddress().f())
                .setRouteUndefined(getOrderType() == OrderPresenter.OrderType.TAXIMETER)
                .setRouteAddressEntranceFrom(orderForm.getEntrance().f());

        applyCarOptions(orderRequest);

        if (getOrderType() == OrderPresenter.OrderType.ADDRESS) {
            orderRequest.setRoute(getAddresses());
        } else {
            orderRequest.setRoute(getAddresses().subList(0, 1));
        }

        orderRequest.setExtraCharges(orderForm.getExtraCharges().f());

        OrderTime pickupState = getPickupState();
        if (pickupState.getAsap()) {
            orderRequest.setRequiredTime(null)
                    .setReservation(false);
        } else {
            orderRequest.setRequiredTime(dateFormatter.print(pickupState.getTime()))
                    .setReservation(true);
        }

        orderRequest.setComment(orderForm.getComment().f())
                .setTaxiColumnId(appConfig.getCityPosition(userProfile.getCity()))
                .setAppToken(tokenSource.getToken())
                .setPayData(orderForm.getPayment().f(), orderForm.getPrice().f())
                .setAddCost(0)
                .setCalcWithRecAddCost(false);

        return orderRequest;
    }

    @Override
    public OrderRequest.OrderRequestBuilder createOrderUpdateRequest() {
        OrderRequest.OrderRequestBuilder orderRequest = new OrderRequest.OrderRequestBuilder();

        orderRequest.setUserFullName(userProfile.getFirstName())
                .setUserPhone(orderForm.getAddress().f())
                .setRouteUndefined(getOrderType() == OrderPresenter.OrderType.TAXIMETER)
                .setAddCost(getOrderType() == OrderPresenter.OrderType.ADDRESS ? getBonuses() : 0)
                .setRouteAddressEntranceFrom(orderForm.getEntrance().f());

        applyCarOptions(orderRequest);

        if (getOrderType() == OrderPresenter.OrderType.ADDRESS) {
            orderRequest.setRoute(getAddresses());
        } else {
            orderRequest.setRoute(getAddresses().subList(0, 1));
        }

        orderRequest.setExtraCharges(orderForm.getExtraCharges().f());

        OrderTime pickupState = getPickupState();
        if (pickupState.getAsap()) {
            orderRequest.setRequiredTime(null)
                    .setReservation(false);
        } else {
            orderRequest.setRequiredTime(dateFormatter.print(pickupState.getTime()))
                    .setReservation(true);
        }


        orderRequest.setComment(orderForm.getComment().f())
                .setTaxiColumnId(appConfig.getCityPosition(userProfile.getCity()))
                .setAppToken(tokenSource.getToken())
                .setPayData(orderForm.getPayment().f(), orderForm.getPrice().f())
                .setCalcWithRecAddCost(orderForm.getBonusesEnabled().f());
        return orderRequest;
    }
}

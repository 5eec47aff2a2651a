/*
 * Builds order request builders from the current state of the shared draft order form, the user's
 * profile, app config and the push token source. One builder serves a new order and the other an
 * update. They differ only in the add cost and in the recommended-add-cost flag. The builder is
 * returned rather than a built request, so callers can adjust fields before sending. The form must
 * hold at least one waypoint, a mode, a time and a car option.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.order.draft.OrderTime;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

public class WebOrderRequestFactory implements OrderRequestFactory {
    /**
     * This pattern prints local date and time with no zone offset and no milliseconds.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    private OrderStore orderForm;
    private SessionInfoModel userProfile;
    private AppConfig appConfig;
    private FirebaseTokenSource tokenSource;

    public WebOrderRequestFactory(OrderStore orderForm, SessionInfoModel userInfo, AppConfig appConfig, FirebaseTokenSource tokenSource) {
        this.orderForm = orderForm;
        this.userProfile = userInfo;
        this.appConfig = appConfig;
        this.tokenSource = tokenSource;
    }

    /**
     * The form's add cost is only sent in update requests, and only in ADDRESS mode.
     */
    private double getBonuses() {
        return orderForm.getAddCost().getValue();
    }

    private CarOption getCarOption() {
        return orderForm.getCarOption().getValue();
    }

    private OrderPresenter.OrderType getOrderType() {
        return orderForm.getMode().getValue();
    }

    private List<Address> getAddresses() {
        return orderForm.getWaypoints().getValue();
    }

    private OrderTime getPickupState() {
        return orderForm.getTime().getValue();
    }

    /**
     * The car option is read from the form once per flag. All three flags come from the same value
     * unless the form changes in between.
     */
    private void applyCarOptions(OrderRequest.OrderRequestBuilder request) {
        request.setWagon(getCarOption().isWagon())
                .setMinibus(getCarOption().isMinibus())
                .setPremium(getCarOption().isPremium());
    }

    @Override
    public OrderRequest.OrderRequestBuilder createOrderRequest() {
        OrderRequest.OrderRequestBuilder orderRequest = new OrderRequest.OrderRequestBuilder();

        orderRequest.setUserFullName(userProfile.getFirstName())
                .setUserPhone(orderForm.getPhone().getValue())
                .setRouteUndefined(getOrderType() == OrderPresenter.OrderType.TAXIMETER)
                .setRouteAddressEntranceFrom(orderForm.getEntrance().getValue());

        applyCarOptions(orderRequest);

        // ADDRESS mode sends every waypoint. Other modes send only the first, the pickup. For
        // example, three waypoints in TAXIMETER mode give a one-point route. subList throws when
        // the list is empty and returns a view backed by the form's list, not a copy.
        if (getOrderType() == OrderPresenter.OrderType.ADDRESS) {
            orderRequest.setRoute(getAddresses());
        } else {
            orderRequest.setRoute(getAddresses().subList(0, 1));
        }

        orderRequest.setExtraCharges(orderForm.getExtraCharges().getValue());

        OrderTime pickupState = getPickupState();
        // An ASAP pickup sends no time and is not a reservation. Otherwise the formatted time is
        // sent with reservation set.
        if (pickupState.getAsap()) {
            orderRequest.setRequiredTime(null)
                    .setReservation(false);
        } else {
            orderRequest.setRequiredTime(dateFormatter.print(pickupState.getTime()))
                    .setReservation(true);
        }

        orderRequest.setComment(orderForm.getComment().getValue())
                .setTaxiColumnId(appConfig.getCityPosition(userProfile.getCity()))
                .setAppToken(tokenSource.getToken())
                .setPayData(orderForm.getPayment().getValue(), orderForm.getPrice().getValue())
                .setAddCost(0)
                .setCalcWithRecAddCost(false);

        return orderRequest;
    }

    @Override
    public OrderRequest.OrderRequestBuilder createOrderUpdateRequest() {
        OrderRequest.OrderRequestBuilder orderRequest = new OrderRequest.OrderRequestBuilder();

        orderRequest.setUserFullName(userProfile.getFirstName())
                .setUserPhone(orderForm.getPhone().getValue())
                .setRouteUndefined(getOrderType() == OrderPresenter.OrderType.TAXIMETER)
                .setAddCost(getOrderType() == OrderPresenter.OrderType.ADDRESS ? getBonuses() : 0)
                .setRouteAddressEntranceFrom(orderForm.getEntrance().getValue());

        applyCarOptions(orderRequest);

        if (getOrderType() == OrderPresenter.OrderType.ADDRESS) {
            orderRequest.setRoute(getAddresses());
        } else {
            orderRequest.setRoute(getAddresses().subList(0, 1));
        }

        orderRequest.setExtraCharges(orderForm.getExtraCharges().getValue());

        OrderTime pickupState = getPickupState();
        if (pickupState.getAsap()) {
            orderRequest.setRequiredTime(null)
                    .setReservation(false);
        } else {
            orderRequest.setRequiredTime(dateFormatter.print(pickupState.getTime()))
                    .setReservation(true);
        }


        orderRequest.setComment(orderForm.getComment().getValue())
                .setTaxiColumnId(appConfig.getCityPosition(userProfile.getCity()))
                .setAppToken(tokenSource.getToken())
                .setPayData(orderForm.getPayment().getValue(), orderForm.getPrice().getValue())
                .setCalcWithRecAddCost(orderForm.getWithRecommendedAddCost().getValue());
        return orderRequest;
    }
}

/*
 * Holds one order's details as read from a JSON response. Each field is bound to its JSON key
 * through Gson's SerializedName and exposed by a read-only getter. Route stops are held as a list
 * of the nested RoutePoint type. There are no setters or constructor, so values arrive only when
 * Gson fills the private fields reflectively. Keys missing from the JSON leave primitives at 0 or
 * false and references at null.
 */
package com.telnelia.whitelabelblank.network.responses;

import com.telnelia.whitelabelblank.model.order.Order;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfoResponse {

    @SerializedName("order_car_info")
    private String orderCarInfo;
    @SerializedName("user_full_name")
    private String userFullName;
    @SerializedName("wagon")
    private boolean wagon;
    @SerializedName("add_cost")
    private double addCost;
    @SerializedName("order_cost")
    private double orderCost;
    @SerializedName("flexible_tariff_name")
    private Object flexibleTariffName;
    @SerializedName("payment_type")
    private int paymentType;
    @SerializedName("app_registration_token")
    private Object appRegistrationToken;
    @SerializedName("find_car_delay")
    private int findCarDelay;
    @SerializedName("minibus")
    private boolean minibus;
    @SerializedName("user_phone")
    private String userPhone;
    @SerializedName("rating")
    private int rating;
    @SerializedName("route_undefined")
    private boolean routeUndefined;
    @SerializedName("reservation")
    private boolean reservation;
    @SerializedName("pay_bonuses")
    private boolean payBonuses;
    @SerializedName("dispatching_order_uid")
    private String dispatchingOrderUid;
    /**
     * This is a boxed Float rather than a float, so an absent or null rating stays null instead of
     * becoming 0, and callers must check it before unboxing.
     */
    @SerializedName("crew_average_rating")
    private Float crewAverageRating;
    @SerializedName("rating_comment")
    private String ratingComment;
    @SerializedName("currency")
    private String currency;
    @SerializedName("driver_execution_status")
    private int driverExecutionStatus;
    @SerializedName("create_date_time")
    private String createDateTime;
    @SerializedName("route_address_entrance_from")
    private String routeAddressEntranceFrom;
    @SerializedName("driver_phone")
    private String driverPhone;
    /**
     * Gson matches the JSON string against the constants of Order.ExecutionStatus, and a value
     * that matches none leaves this null.
     */
    @SerializedName("execution_status")
    private Order.ExecutionStatus executionStatus;
    @SerializedName("find_car_timeout")
    private int findCarTimeout;
    @SerializedName("close_reason")
    private int closeReason;
    /**
     * The key is the camelCase string taxiColumnId, unlike the snake_case keys around it, and it
     * must match the JSON exactly.
     */
    @SerializedName("taxiColumnId")
    private int taxiColumnId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("required_time")
    private String requiredTime;
    @SerializedName("client_sub_card")
    private String clientSubCard;
    @SerializedName("extra_charge_codes")
    private List<String> extraChargeCodes;
    @SerializedName("route")
    private List<RoutePoint> route;
    @SerializedName("premium")
    private boolean premium;


    public boolean isRouteUndefined() {
        return routeUndefined;
    }

    public boolean isWagon() {
        return wagon;
    }

    public double getAddCost() {
        return addCost;
    }

    public int getCloseReason() {
        return closeReason;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public Float getCrewAverageRating() {
        return crewAverageRating;
    }

    public String getDispatchingOrderUid() {
        return dispatchingOrderUid;
    }

    public int getDriverExecutionStatus() {
        return driverExecutionStatus;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public Order.ExecutionStatus getExecutionStatus() {
        return executionStatus;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes alter this response; it is
     * null when the key was absent.
     */
    public List<String> getExtraChargeCodes() {
        return extraChargeCodes;
    }

    public int getFindCarDelay() {
        return findCarDelay;
    }

    public int getFindCarTimeout() {
        return findCarTimeout;
    }

    public String getOrderCarInfo() {
        return orderCarInfo;
    }

    public double getOrderCost() {
        return orderCost;
    }

    public boolean getPayBonuses() {
        return payBonuses;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getRating() {
        return rating;
    }

    public String getRatingComment() {
        return ratingComment;
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    /**
     * Points keep the order of the JSON array; the list is null if the route key was missing.
     */
    public List<RoutePoint> getRoute() {
        return route;
    }

    public String getRouteAddressEntranceFrom() {
        return routeAddressEntranceFrom;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isMinibus() {
        return minibus;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isReservation() {
        return reservation;
    }

    /**
     * One route point: coordinates as doubles plus name and number strings, filled by Gson in the
     * same way as the outer class.
     */
    public static class RoutePoint {
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

}

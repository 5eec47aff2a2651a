/*
 * Declares the draft order's state as a set of RxJava BehaviorSubjects, one per field: mode,
 * price, extra cost, car option, waypoints, extra charges, time, phone, entrance, comment, payment
 * and flags. Readers get the subject itself, so a subscriber receives the current value at once
 * and every later change. Writers push values through the set, clear, change and reset methods
 * instead of calling onNext themselves. reset returns every field to its starting value.
 */
package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.utils.ExtraChargeList;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

public interface OrderStore {
    BehaviorSubject<Boolean> getWithRecommendedAddCost();

    void setWithRecommendedAddCost(boolean val);

    void clearAddCost();

    void clearComment();

    BehaviorSubject<Payment> getPayment();

    void setPayment(Payment val);

    void setExtraCharge(ExtraChargeType extraCharge, boolean enabled);

    BehaviorSubject<String> getComment();

    void clearWaypoints();

    void setComment(String val);

    void reset();

    void setPhone(String val);

    void setPrice(double val);

    void setEntrance(String val);

    BehaviorSubject<String> getPhone();

    void resetPhone();

    void removeWaypoint(int position);

    BehaviorSubject<OrderTime> getTime();

    BehaviorSubject<CarOption> getCarOption();

    BehaviorSubject<List<Address>> getWaypoints();

    BehaviorSubject<EnumSet<ExtraChargeType>> getExtraCharges();

    BehaviorSubject<Boolean> getResolvingAddress();

    void clearEntrance();

    void setMode(OrderPresenter.OrderType value);

    void setTime(OrderTime time);

    void clearExtraCharges();

    BehaviorSubject<OrderPresenter.OrderType> getMode();

    BehaviorSubject<String> getEntrance();

    BehaviorSubject<Double> getAddCost();

    void changeAddCost(double amount);

    BehaviorSubject<Double> getPrice();

    void setWaypoint(int pos, Address address);

    void setExtraCharges(ExtraChargeList extraCharges);

    void setCarOption(CarOption carOption);

    void setResolvingAddress(boolean resolving);
}

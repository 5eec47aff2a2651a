package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.utils.ExtraChargeList;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;

import java.util.EnumSet;
import java.util.List;

import e.a.g0.a_2;

public interface OrderStore {
    a_2<Boolean> getBonusesEnabled();

    void setBonusesEnabled(boolean val);

    void clearBonuses();

    void clearComment();

    a_2<Payment> getPayment();

    void setPayment(Payment val);

    void setExtraCharge(ExtraChargeType extraCharge, boolean enabled);

    a_2<String> getComment();

    void clearWaypoints();

    void setComment(String val);

    void reset();

    void setAddress(String val);

    void setPrice(double val);

    void setEntrance(String val);

    a_2<String> getAddress();

    void resetAddress();

    void removeWaypoint(int position);

    a_2<OrderTime> getTime();

    a_2<CarOption> getCarOption();

    a_2<List<Address>> getWaypoints();

    a_2<EnumSet<ExtraChargeType>> getExtraCharges();

    a_2<Boolean> getUseBonuses();

    void clearEntrance();

    void setMode(OrderPresenter.OrderType value);

    void setTime(OrderTime t);

    void clearExtraCharges();

    a_2<OrderPresenter.OrderType> getMode();

    a_2<String> getEntrance();

    a_2<Double> getBonuses();

    void addBonuses(double d);

    a_2<Double> getPrice();

    void setWaypoint(int pos, Address a);

    void setExtraCharges(ExtraChargeList e);

    void setCarOption(CarOption c);

    void setUseBonuses(boolean b);
}

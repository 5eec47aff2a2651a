package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.utils.ExtraChargeList;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps the draft order in memory. Each field has a BehaviorSubject that is given a value in the
 * constructor, so getValue is never empty here. The session user supplies the default phone.
 */
public class OrderStoreImpl implements OrderStore {

    private static final OrderPresenter.OrderType DEFAULT_MODE = OrderPresenter.OrderType.ADDRESS;
    private static final CarOption DEFAULT_CAR_OPTION = CarOption.STANDART;

    private BehaviorSubject<OrderPresenter.OrderType> mode;
    private BehaviorSubject<Double> price;
    private BehaviorSubject<Double> addCost;
    private BehaviorSubject<CarOption> carOption;
    private BehaviorSubject<List<Address>> waypoints;
    private BehaviorSubject<Boolean> resolvingAddress;
    private BehaviorSubject<EnumSet<ExtraChargeType>> extraCharges;
    private BehaviorSubject<OrderTime> time;
    private BehaviorSubject<String> phone;
    private BehaviorSubject<String> entrance;
    private BehaviorSubject<String> comment;
    private BehaviorSubject<Payment> payment;
    /**
     * Source of the default phone number, read by the constructor, reset, getPhone and resetPhone.
     */
    private SessionInfoModel user;
    private BehaviorSubject<Boolean> withRecommendedAddCost;

    public OrderStoreImpl(SessionInfoModel userArg) {
        user = userArg;
        mode = BehaviorSubject.createDefault(DEFAULT_MODE);
        addCost = BehaviorSubject.createDefault(0.0);
        carOption = BehaviorSubject.createDefault(DEFAULT_CAR_OPTION);
        price = BehaviorSubject.createDefault(.0);
        // Created empty and then given an empty list at once, which has the same effect as
        // createDefault.
        waypoints = BehaviorSubject.create();
        waypoints.onNext(new ArrayList<Address>());
        resolvingAddress = BehaviorSubject.createDefault(false);
        extraCharges = BehaviorSubject.createDefault(EnumSet.noneOf(ExtraChargeType.class));
        time = BehaviorSubject.createDefault(new OrderTime(null, true));
        phone = BehaviorSubject.createDefault("");
        // The subject starts at "" and is then overwritten by the user's phone when one exists, so
        // subscribers never see null.
        if (user.getPhone() != null)
            phone.onNext(user.getPhone());
        entrance = BehaviorSubject.createDefault("");
        comment = BehaviorSubject.createDefault("");
        payment = BehaviorSubject.createDefault(Payment.Companion.createCash());
        withRecommendedAddCost = BehaviorSubject.createDefault(false);
    }

    @Override
    public BehaviorSubject<Boolean> getWithRecommendedAddCost() {
        return withRecommendedAddCost;
    }

    @Override
    public void setWithRecommendedAddCost(boolean val) {
        withRecommendedAddCost.onNext(val);
    }

    @Override
    public void clearAddCost() {
        // Emits only when the value is not already zero, so subscribers are not told about an
        // unchanged zero.
        if (addCost.getValue() != 0.0) {
            addCost.onNext(0.0);
        }
    }


    @Override
    public void clearComment() {
        comment.onNext("");
    }

    @Override
    public BehaviorSubject<Payment> getPayment() {
        return payment;
    }

    @Override
    public void setPayment(Payment val) {
        payment.onNext(val);
    }

    @Override
    public void setExtraCharge(ExtraChargeType extraCharge, boolean enabled) {
        // Copies the current set rather than changing it in place, so a set already handed to
        // subscribers stays as it was. Adding an existing type or removing an absent one still
        // emits an equal set.
        EnumSet<ExtraChargeType> newSet = EnumSet.copyOf(extraCharges.getValue());
        if (enabled) newSet.add(extraCharge);
        else newSet.remove(extraCharge);
        extraCharges.onNext(newSet);
    }

    @Override
    public BehaviorSubject<String> getComment() {
        return comment;
    }

    @Override
    public void clearWaypoints() {
        // A new empty list is emitted. Earlier subscribers keep the old list reference untouched.
        waypoints.onNext(new ArrayList<Address>());
    }

    @Override
    public void setComment(String val) {
        comment.onNext(val);
    }

    @Override
    public void reset() {
        // Restores the same starting values as the constructor. The one difference is the phone:
        // it is set explicitly to "" when the user has no phone, instead of being left as it was.
        mode.onNext(DEFAULT_MODE);
        addCost.onNext(0.0);
        carOption.onNext(DEFAULT_CAR_OPTION);
        price.onNext(.0);
        waypoints.onNext(new ArrayList<Address>());
        resolvingAddress.onNext(false);
        extraCharges.onNext(EnumSet.noneOf(ExtraChargeType.class));
        time.onNext(new OrderTime(null, true));
        if (user.getPhone() != null)
            phone.onNext(user.getPhone());
        else
            phone.onNext("");
        entrance.onNext("");
        comment.onNext("");
        payment.onNext(Payment.Companion.createCash());
        withRecommendedAddCost.onNext(false);
    }

    @Override
    public void setPhone(String val) {
        phone.onNext(val);
    }

    @Override
    public void setPrice(double val) {
        price.onNext(val);
    }

    @Override
    public void setEntrance(String val) {
        entrance.onNext(val);
    }

    @Override
    public BehaviorSubject<String> getPhone() {
        // Refills the phone from the user each time it is read while empty. For example, after
        // setPhone("") for a user with a phone, the next getPhone emits the user's number again.
        // The phone stays empty only for users without a phone.
        if (user.getPhone() != null && phone.getValue().equals("")) {
            resetPhone();
        }
        return phone;
    }

    @Override
    public void resetPhone() {
        // Pushes the user's phone as-is. RxJava 2 subjects reject null in onNext, so this needs a
        // user whose phone is not null.
        phone.onNext(user.getPhone());
    }

    @Override
    public void removeWaypoint(int position) {
        // Changes the current list in place and emits that same reference again. With size 3,
        // position 2 removes the last item and position 3 throws. A negative position passes the
        // check and fails inside ArrayList.remove.
        List<Address> list = waypoints.getValue();
        if (list.size() > position) {
            list.remove(position);
            waypoints.onNext(list);
        } else {
            throw new IndexOutOfBoundsException("Attempt to remove a waypoint beyond the limit! Position " + position + " while size is " + list.size());
        }
    }

    @Override
    public BehaviorSubject<OrderTime> getTime() {
        return time;
    }

    @Override
    public BehaviorSubject<CarOption> getCarOption() {
        return carOption;
    }

    @Override
    public BehaviorSubject<List<Address>> getWaypoints() {
        return waypoints;
    }

    @Override
    public BehaviorSubject<EnumSet<ExtraChargeType>> getExtraCharges() {
        return extraCharges;
    }

    @Override
    public BehaviorSubject<Boolean> getResolvingAddress() {
        return resolvingAddress;
    }

    @Override
    public void clearEntrance() {
        // Goes through setEntrance, so clearing and setting share one emission path.
        setEntrance("");
    }

    @Override
    public void setMode(OrderPresenter.OrderType value) {
        mode.onNext(value);
    }

    @Override
    public void setTime(OrderTime val) {
        time.onNext(val);
    }

    @Override
    public void clearExtraCharges() {
        // Emits a new empty set instead of clearing the current one, so sets already emitted stay
        // as they were.
        extraCharges.onNext(EnumSet.noneOf(ExtraChargeType.class));
    }

    @Override
    public BehaviorSubject<OrderPresenter.OrderType> getMode() {
        return mode;
    }

    @Override
    public BehaviorSubject<String> getEntrance() {
        return entrance;
    }

    @Override
    public BehaviorSubject<Double> getAddCost() {
        return addCost;
    }

    @Override
    public void changeAddCost(double amount) {
        // Adds the amount to the current extra cost, with no lower or upper limit. For example,
        // from 0, +10 gives 10, then -5 gives 5. A negative amount can take the total below zero.
        addCost.onNext(addCost.getValue() + amount);
    }

    @Override
    public BehaviorSubject<Double> getPrice() {
        return price;
    }

    @Override
    public void setWaypoint(int pos, Address val) {
        // A position equal to the size appends, and a smaller one replaces. With size 2, position
        // 2 appends a third item, 1 replaces the second, and 3 throws. Like removeWaypoint, it
        // changes the emitted list in place and emits the same reference again.
        List<Address> list = waypoints.getValue();
        if (list.size() == pos) {
            list.add(val);
        } else if (list.size() > pos){
            list.set(pos, val);
        } else {
            throw new IndexOutOfBoundsException("Attempt to add a waypoint beyond the limit! Position " + pos + " while size is " + list.size());
        }
        waypoints.onNext(list);
    }

    @Override
    public void setExtraCharges(ExtraChargeList val) {
        // Builds a fresh set from the list, so repeated entries collapse to one and the set never
        // shares storage with the list passed in.
        EnumSet<ExtraChargeType> newVal = EnumSet.noneOf(ExtraChargeType.class);
        newVal.addAll(val);
        extraCharges.onNext(newVal);
    }

    @Override
    public void setCarOption(CarOption val) {
        carOption.onNext(val);
    }

    @Override
    public void setResolvingAddress(boolean val) {
        resolvingAddress.onNext(val);
    }
}

/*
 * Drives an order-time dialog by rendering the order store's time stream into an attached view and
 * writing the user's choice back. The stream is fetched once in the constructor, and each call to
 * setValue subscribes to it after disposing any earlier observer. Each emitted time is shown as
 * the view's default time when its asap flag is set, or as the selected date-time otherwise.
 * Choosing "now" or confirming a date-time stores a new OrderTime, clears the added cost and
 * closes the view. clear detaches the view and disposes the subscription.
 */
package com.telnelia.whitelabelblank.dialog.time;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.order.draft.OrderTime;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import org.joda.time.DateTime;

public class TimePickerPresenter extends ValueHolder<TimePickerPresenter.TimePickerView> {



    public void onNowClicked() {
        repository.setTime(new OrderTime(null, true));
        // Every time change, either "now" or a confirmed date-time, is followed by clearing the
        // added cost in the store.
        repository.clearAddCost();
        getValue().close();
    }

    void onTimeConfirmed(DateTime dateTime){
        repository.setTime(new OrderTime(dateTime, false));
        repository.clearAddCost();
        getValue().close();
    }

    interface TimePickerView {
        void close();
        void setSelectedTime(DateTime dateTime);
        void setDefaultTime();

    }

    private OrderStore repository;
    private Observable<OrderTime> timeStream;
    private DisposableObserver<OrderTime> timeObserver;

    public TimePickerPresenter(OrderStore repository) {
        this.repository = repository;
        // The same Observable is reused by every later subscription, so attaching a new view
        // subscribes again to this one stream.
        timeStream = repository.getTime();
    }

    private void render(OrderTime orderTime){
        // When the asap flag is set, the stored date-time is never read and the view falls back to
        // its default.
        if (orderTime.getAsap()){
            getValue().setDefaultTime();
        } else {
            getValue().setSelectedTime(orderTime.getTime());
        }
    }

    private void subscribeToTimes(){
        // Disposing the previous observer keeps a re-attached view from being rendered twice for
        // each emission.
        unsubscribe();
        timeObserver = new DisposableObserver<OrderTime>() {
            @Override
            public void onNext(OrderTime value) {
                render(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        timeStream.subscribe(timeObserver);
    }

    private void unsubscribe(){
        if (timeObserver != null) {
            timeObserver.dispose();
            timeObserver = null;
        }
    }

    @Override
    public void clear() {
        super.clear();
        unsubscribe();
    }

    @Override
    public void setValue(TimePickerView value) {
        // The view is set before subscribing because render calls getValue() as soon as a time is
        // emitted.
        super.setValue(value);
        subscribeToTimes();
    }
}

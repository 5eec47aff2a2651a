/*
 * Links the car type view to the order store. When a view is attached, it gets the car options
 * available in the user's city, then follows the store's car option stream and is told the current
 * option on each emission. Selections from the view go back to the store after any added cost is
 * cleared. The view must be set before the subscription fires, and clear disposes the subscription
 * before dropping the view.
 */
package com.telnelia.whitelabelblank.view.cartype;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

import java.util.List;

public class CarTypePresenter extends ValueHolder<CarTypePresenter.CarTypeView> {
    private OrderStore store;
    private io.reactivex.subjects.BehaviorSubject<CarOption> carOptionStream;
    private AppConfig optionProvider;
    private SessionInfoModel userProfile;

    private io.reactivex.observers.DisposableObserver<CarOption> selectionSubscription;

    public CarTypePresenter(OrderStore store,
                            AppConfig optionProvider,
                            SessionInfoModel userProfile) {
        this.store = store;
        carOptionStream = store.getCarOption();
        this.optionProvider = optionProvider;
        this.userProfile = userProfile;
    }

    private void updateSelectedCarType() {
        getValue()
                .setCarType(carOptionStream.getValue());
    }

    private void subscribeToCarType() {
        // Disposing any previous observer first keeps repeated setValue calls from stacking
        // subscriptions.
        unsubscribeFromCarType();
        selectionSubscription = new io.reactivex.observers.DisposableObserver<CarOption>() {
            @Override
            public void onNext(CarOption carOption) {
                updateSelectedCarType();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {

            }
        };
        // A BehaviorSubject replays its latest value on subscribe, so if the store already holds
        // an option, the view receives setCarType right away.
        carOptionStream
                .subscribe(selectionSubscription);
    }

    private void unsubscribeFromCarType() {
        if (selectionSubscription != null) {
            selectionSubscription.dispose();
            selectionSubscription = null;
        }
    }

    @Override
    public void clear() {
        unsubscribeFromCarType();
        super.clear();
    }

    public void selectCarType(CarOption carOption) {
        store.clearAddCost();
        store.setCarOption(carOption);
    }

    @Override
    public void setValue(CarTypeView view) {
        super.setValue(view);
        List<CarOption> optionList = optionProvider.getAvailableCarOptions(userProfile.getCity());
        getValue().setAvailableCarTypes(optionList);
        subscribeToCarType();
    }

    interface CarTypeView {
        void setAvailableCarTypes(List<CarOption> carTypes);

        void setCarType(CarOption carType);
    }
}

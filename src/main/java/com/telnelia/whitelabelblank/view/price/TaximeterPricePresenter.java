/*
 * Feeds prices from a PriceCalculator to a view. attach stores the view and subscribes to the
 * price stream, passing each price to setValues on the main thread. clear disposes of that
 * subscription. Both the view and the calculator are interfaces declared here.
 */
package com.telnelia.whitelabelblank.view.price;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class TaximeterPricePresenter extends ValueHolder<TaximeterPricePresenter.TaximeterPriceView> {

    private final SchedulerProvider schedulers;
    private final PriceCalculator calculator;
    private Disposable priceDisposable;

    public TaximeterPricePresenter(SchedulerProvider schedulers, PriceCalculator calculator) {
        this.schedulers = schedulers;
        this.calculator = calculator;
    }

    public void attach(TaximeterPriceView view) {
        setValue(view);
        // Only one subscription is tracked, so clear must run between two attach calls.
        priceDisposable = calculator.getPriceStream()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(price -> getValue().setValues(price));
    }

    @Override
    public void clear() {
        super.clear();
        if (priceDisposable != null) {
            priceDisposable.dispose();
            priceDisposable = null;
        }
    }

    public interface TaximeterPriceView {
        void setValues(double price);
    }

    public interface PriceCalculator {
        Observable<Double> getPriceStream();
    }
}

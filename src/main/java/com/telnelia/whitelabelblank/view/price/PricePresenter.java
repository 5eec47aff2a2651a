/*
 * Binds one PriceView to the order's price state. The base price and added amount come from
 * BehaviorSubjects owned by a PriceSelectorListener, and the recommended-cost flag and payment
 * come from an OrderStore. attach stores the view and subscribes. Any emission on the price,
 * added-amount or recommended stream re-renders the view from the current values of all three,
 * while payment updates only the icon. decreasePrice and increasePrice move the amounts in steps
 * of up to 5 through the listener and clear the recommended flag, and clear drops every
 * subscription.
 */
package com.telnelia.whitelabelblank.view.price;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public class PricePresenter extends ValueHolder<PricePresenter.PriceView> {

    private SchedulerProvider schedulers;
    private PriceSelector.PriceSelectorListener priceListener;
    private OrderStore orderRepository;
    /**
     * These subjects are cached in the constructor, and updateView reads their current values
     * directly rather than the values they emit.
     */
    private io.reactivex.subjects.BehaviorSubject<Double> priceStream;
    private io.reactivex.subjects.BehaviorSubject<Double> addPriceStream;
    private io.reactivex.subjects.BehaviorSubject<Boolean> recommendedStream;

    /**
     * Kept so disposeSubscriptions can cancel each one before resubscribing or on clear.
     */
    private io.reactivex.observers.DisposableObserver<Double> priceDisposable;
    private io.reactivex.observers.DisposableObserver<Double> addPriceDisposable;
    private io.reactivex.observers.DisposableObserver<Boolean> recommendedDisposable;

    private io.reactivex.disposables.Disposable paymentDisposable;

    PricePresenter(SchedulerProvider schedulers, PriceSelector.PriceSelectorListener priceListener, OrderStore orderRepository) {
        this.schedulers = schedulers;
        this.priceListener = priceListener;
        this.orderRepository = orderRepository;
        this.priceStream = priceListener.getBasePriceStream();
        this.addPriceStream = priceListener.getAddPrice();
        this.recommendedStream = this.orderRepository.getWithRecommendedAddCost();
    }

    /**
     * Reads all three subjects, so a change on any one refreshes every field. It needs an attached
     * view and a value in each subject, because getValue returns null on an empty subject and
     * unboxing that null throws.
     */
    private void updateView() {
        getValue().setPrice(priceStream.getValue());
        getValue().setAddPrice(addPriceStream.getValue());
        // Minus is disabled exactly when the added amount is zero. Together with decreasePrice's
        // cap, this keeps the added amount from going negative.
        if (addPriceStream.getValue().equals(0.0)) {
            getValue().setMinusEnabled(false);
        } else {
            getValue().setMinusEnabled(true);
        }
        if (recommendedStream.getValue()) {
            getValue().setRecommendedCostVisible(true);
        } else {
            getValue().setRecommendedCostVisible(false);
        }
    }

    private void subscribeAddPrice() {
        addPriceDisposable = new io.reactivex.observers.DisposableObserver<Double>() {
            @Override
            public void onNext(Double aDouble) {
                updateView();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        // A BehaviorSubject replays its latest value on subscribe, so attaching renders the view
        // right away. Errors are ignored by the empty onError.
        addPriceStream
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(addPriceDisposable);
    }

    private void subscribeRecommended() {
        recommendedDisposable = new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean recommended) {
                updateView();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        recommendedStream
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(recommendedDisposable);
    }

    /**
     * Disposing first keeps repeated attach calls from stacking duplicate observers on the same
     * subjects.
     */
    private void subscribeAll() {
        disposeSubscriptions();
        subscribePrice();
        subscribeAddPrice();
        subscribePayment();
        subscribeRecommended();
    }

    private void subscribePayment() {
        // Unlike the other streams, this one gets no error callback and touches only the payment
        // icon, not the whole view.
        paymentDisposable = orderRepository.getPayment()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new io.reactivex.functions.Consumer<Payment>() {
                    @Override
                    public void accept(Payment payment) {
                        getValue().setPayment(payment);
                    }
                });
    }

    private void subscribePrice() {
        priceDisposable = new io.reactivex.observers.DisposableObserver<Double>() {
            @Override
            public void onNext(Double aDouble) {
                updateView();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        priceStream
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(priceDisposable);
    }

    /**
     * Each field is nulled after disposing, so a second call skips subscriptions that were already
     * released.
     */
    private void disposeSubscriptions() {
        if (priceDisposable != null) {
            priceDisposable.dispose();
            priceDisposable = null;
        }
        if (addPriceDisposable != null) {
            addPriceDisposable.dispose();
            addPriceDisposable = null;
        }
        if (paymentDisposable != null) {
            paymentDisposable.dispose();
            paymentDisposable = null;
        }
        if (recommendedDisposable != null) {
            recommendedDisposable.dispose();
            recommendedDisposable = null;
        }
    }

    @Override
    public void clear() {
        // Disposing every stream here stops further callbacks into the released view.
        super.clear();
        disposeSubscriptions();
    }

    void decreasePrice() {
        double addPrice = addPriceStream.getValue();
        // Removes at most 5 per tap. An added amount of 12 becomes 7 with the price lowered by 5,
        // while 3 becomes 0 with the price lowered by 3.
        if (addPrice > 5) {
            priceListener.setPrice(priceStream.getValue() - 5);
            priceListener.changeAddPrice(-5);
        } else {
            priceListener.setPrice(priceStream.getValue() - addPrice);
            priceListener.changeAddPrice(-addPrice);
        }
        // Any manual change, down or up, turns off the recommended-cost flag in the order store.
        orderRepository.setWithRecommendedAddCost(false);
    }

    void increasePrice() {
        // Rounds the price up to the next multiple of 5. A price of 97 has remainder 2, so 3 is
        // added to reach 100, while 100 has remainder 0 and gets a full 5, reaching 105. The
        // double remainder keeps fractions, so 97.5 adds 2.5.
        double division = priceStream.getValue() % 5;

        if (division == 0) {
            priceListener.changeAddPrice(5);
            priceListener.setPrice(priceStream.getValue() + 5);
        } else {
            double priceAdd = 5 - division;
            priceListener.changeAddPrice(priceAdd);
            priceListener.setPrice(priceStream.getValue() + priceAdd);
        }
        orderRepository.setWithRecommendedAddCost(false);
    }

    /**
     * The view is stored before subscribing because every callback reads it through getValue.
     */
    public void attach(PriceView priceView) {
        setValue(priceView);
        subscribeAll();
    }

    /**
     * The callbacks this presenter drives. Both selector views in this package implement them and
     * show the price and added amount as whole numbers.
     */
    interface PriceView {

        void setRecommendedCostVisible(boolean visible);

        void setPayment(Payment payment);

        void setAddPrice(double addPrice);

        void setMinusEnabled(boolean enabled);

        void setPrice(double price);
    }
}

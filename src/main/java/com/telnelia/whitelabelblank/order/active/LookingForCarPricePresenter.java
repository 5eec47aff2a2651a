/*
 * Drives the price-change sheet: it copies the live order's cost into a PriceStore, watches the
 * edited price when the order is paid with bonuses, and submits the new additional price.
 * attachView fixes the order id on the first attach and opens the order subscription again on each
 * attach; clear disposes everything held in priceDisposable. The order observer and the bonus
 * observer both live in that composite, so one dispose removes both and a later attach starts
 * over.
 */
package com.telnelia.whitelabelblank.order.active;

import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.active.price.PriceStore;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;

public class LookingForCarPricePresenter extends ValueHolder<LookingForCarPricePresenter.LookingForCarPriceView> {
  private OrderStore orderRepository;
  private PriceStore priceRepository;
  private OrderPriceChanger orderPriceRepository;
  private OrderTotalProvider orderTotalProvider;
  private SchedulerProvider schedulers;
  /**
   * Taken from the view on the first attachView only; later attaches keep the original id even
   * with a different view.
   */
  private String orderId;

  private CompositeDisposable priceDisposable;
  private DisposableObserver<Double> bonusObserver;

  LookingForCarPricePresenter(OrderStore orderRepository, PriceStore priceRepository,
                              OrderPriceChanger orderPriceRepository, OrderTotalProvider orderTotalProvider,
                              SchedulerProvider schedulers) {
    this.orderRepository = orderRepository;
    this.priceRepository = priceRepository;
    this.orderPriceRepository = orderPriceRepository;
    this.orderTotalProvider = orderTotalProvider;
    this.schedulers = schedulers;
  }

  @Override
  public void attachView(LookingForCarPriceView value) {
    super.attachView(value);
    if (orderId == null) {
      orderId = value.getOrderId();
    }
    subscribeOrder();
  }

  private void subscribeOrder() {
    // Disposing the previous composite first means repeated attaches never stack duplicate order
    // subscriptions.
    disposeSubscriptions();
    priceDisposable = new CompositeDisposable();
    DisposableObserver<Order> orderObserver = new DisposableObserver<Order>() {
      @Override
      public void onNext(Order order) {
        priceRepository.setPrice(order.getOrderCost());
        priceRepository.setAddPrice(order.getAdditionalCost());
        // For bonus payment only. The bonus watch is started from inside every order emission, so
        // subscribeBonus must ignore repeat calls.
        if (order.getPayData().getPayType() == Payment.PayType.BONUS) {
          subscribeBonus();
        }
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }
    };
    priceDisposable.add(orderObserver);
    orderRepository.observeOrder(orderId).subscribe(orderObserver);
  }

  private void subscribeBonus() {
    // Returns early when a live bonus observer exists. Disposing the composite disposes this
    // observer too, so the first bonus-paid order emission after a new attach subscribes again.
    if (bonusObserver != null && !bonusObserver.isDisposed()) {
      return;
    }
    bonusObserver = new DisposableObserver<Double>() {
      @Override
      public void onNext(Double newBonusPayment) {
        // Compares the new base price with this order's total. For example, a base price of 120
        // against a total of 100 shows the bonus warning and tells the selector to lower the
        // price.
        if (newBonusPayment > orderTotalProvider.getOrderTotal(LookingForCarPricePresenter.this.orderId)) {
          getValue().showNotEnoughBonuses();
          getValue().decreasePrice();
        }
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }
    };
    priceDisposable.add(bonusObserver);
    priceRepository.getBasePriceStream().subscribe(bonusObserver);
  }

  private void disposeSubscriptions() {
    if (priceDisposable != null) {
      priceDisposable.dispose();
      priceDisposable = null;
    }
  }

  @Override
  public void clear() {
    super.clear();
    disposeSubscriptions();
  }

  public void onCloseClicked() {
    getValue().close();
  }

  interface LookingForCarPriceView {
    String getOrderId();

    void close();

    void showProgress();

    void hideProgress();

    void showNotEnoughBonuses();

    void decreasePrice();
  }

  /**
   * Called from the sheet's OK button. attachView must have run first, because the observer is
   * added to priceDisposable and only attachView creates it.
   */
  void onConfirmClicked() {
    getValue().showProgress();
    DisposableSingleObserver<Order> priceChangeObserver = new DisposableSingleObserver<Order>() {
      @Override
      public void onSuccess(Order order) {
        getValue().close();
      }

      @Override
      public void onError(Throwable e) {
        getValue().hideProgress();
      }
    };

    priceDisposable.add(priceChangeObserver);
    // Sends the store's current price as the additional price and switches to the main thread
    // before updating the view. Success closes the sheet; failure restores the button and the
    // selector.
    orderPriceRepository.changeAddPrice(orderId, priceRepository.getPrice())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe(priceChangeObserver);
  }
}

package com.telnelia.whitelabelblank.order.active;

import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.active.price.PriceStore;

import e.a.d0.d_2;
import e.a.d0.e_2;
import e.a.y.a_2;

public class LookingForCarPricePresenter extends ValueHolder<LookingForCarPricePresenter.LookingForCarPriceView> {
  private OrderStore orderRepository;
  private PriceStore priceRepository;
  private OrderPriceChanger orderPriceRepository;
  private OrderTotalProvider distanceCalculator;
  private SchedulerProvider schedulers;
  private String orderId;

  private a_2 priceDisposable;

  LookingForCarPricePresenter(OrderStore orderRepository, PriceStore priceRepository,
                              OrderPriceChanger orderPriceRepository, OrderTotalProvider distanceCalculator,
                              SchedulerProvider schedulers) {
    this.orderRepository = orderRepository;
    this.priceRepository = priceRepository;
    this.orderPriceRepository = orderPriceRepository;
    this.distanceCalculator = distanceCalculator;
    this.schedulers = schedulers;
  }

  @Override
  public void setValue(LookingForCarPriceView value) {
    super.setValue(value);
    if (orderId == null) {
      orderId = value.getOrderId();
    }
    subscribeOrder();
  }

  private void subscribeOrder() {
    disposeSubscriptions();
    priceDisposable = new a_2();
    d_2<Order> orderObserver = new d_2<Order>() {
      @Override
      public void onNext(Order order) {
        priceRepository.setPrice(order.getBonusPayment());
        priceRepository.setAddPrice(order.getAddCost());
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
    priceDisposable.c(orderObserver);
    orderRepository.observeOrder(orderId).subscribe(orderObserver);
  }

  private void subscribeBonus() {
    d_2<Double> bonusObserver = new d_2<Double>() {
      @Override
      public void onNext(Double newBonusPayment) {
        if (newBonusPayment > distanceCalculator.getOrderTotal(LookingForCarPricePresenter.this.orderId)) {
          getValue().showPriceChangeDialog();
          getValue().refreshPriceSelector();
        }
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
      }
    };
    priceDisposable.c(bonusObserver);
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

    void showPriceChangeDialog();

    void refreshPriceSelector();
  }

  void onConfirmClicked() {
    getValue().showProgress();
    e_2<Order> cancelObserver = new e_2<Order>() {
      @Override
      public void e(Order order) {
        getValue().close();
      }

      @Override
      public void onError(Throwable e) {
        getValue().hideProgress();
      }
    };

    priceDisposable.c(cancelObserver);
    orderPriceRepository.changeAddPrice(orderId, priceRepository.getPrice())
            .n(schedulers.mainThreadScheduler())
            .b(cancelObserver);
  }
}

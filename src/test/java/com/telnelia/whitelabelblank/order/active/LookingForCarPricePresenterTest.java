/*
 * Checks that LookingForCarPricePresenter keeps a bonus-paid order's price from rising past the
 * bonus limit. A WebOrderLoader fills the InMemoryOrderStore from the TaxiFixture server. A
 * PriceStore backed by a BehaviorSubject feeds base prices to the presenter, and the limit
 * function returns the stored order cost plus BONUSES. Each setPrice pushes a price through the
 * subject to the presenter, and its view calls are recorded in calls.
 */
package com.telnelia.whitelabelblank.order.active;

import static org.junit.Assert.assertEquals;

import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderLoader;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderPriceChanger;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore;
import com.telnelia.whitelabelblank.order.active.price.PriceStore;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Raising the price while a car is searched for: the bonus limit, which ActiveOrderJobsTest does not reach. */
@RunWith(RobolectricTestRunner.class)
public class LookingForCarPricePresenterTest {
    private static final double BONUSES = 1000;
    private final TaxiFixture taxi = new TaxiFixture();
    private final InMemoryOrderStore store = new InMemoryOrderStore();
    private final WebOrderLoader loader = new WebOrderLoader(taxi.api, store);
    /**
     * Starts at 0.0 so a subscriber gets a value at once; each setPrice then emits the new price
     * to the presenter.
     */
    private final BehaviorSubject<Double> basePrice = BehaviorSubject.createDefault(0.0);
    /**
     * Written only by setAddPrice and read only by getPrice; the test never checks it.
     */
    private double addPrice;
    // the order.active.price.PriceStoreImpl of the app, which needs a PriceSelector
    private final PriceStore prices = new PriceStore() {
        @Override public void setPrice(double price) { basePrice.onNext(price); }
        @Override public void setAddPrice(double price) { addPrice = price; }
        @Override public Observable<Double> getBasePriceStream() { return basePrice; }
        @Override public double getPrice() { return addPrice; }
    };
    /**
     * The limit is read from the store on every check, so the order must be loaded first; for an
     * order costing 100 it would be 100 + 1000 = 1100.
     */
    private final LookingForCarPricePresenter presenter = new LookingForCarPricePresenter(store, prices,
            new WebOrderPriceChanger(taxi.api, loader), id -> store.getOrder(id).getOrderCost() + BONUSES, taxi.schedulers);
    private final List<String> calls = new ArrayList<>();

    @After
    public void stop() {
        taxi.stop();
    }

    private void open(String uid) {
        // Loaded before attaching, so the store already holds the order when the presenter and the
        // limit function look it up.
        loader.loadOrder(uid).blockingGet();
        presenter.attachView(new LookingForCarPricePresenter.LookingForCarPriceView() {
            @Override public String getOrderId() { return uid; }
            @Override public void close() { calls.add("close"); }
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void showNotEnoughBonuses() { calls.add("notEnoughBonuses"); }
            @Override public void decreasePrice() { calls.add("priceDown"); }
        });
    }

    @Test
    public void aBonusOrderCannotCostMoreThanTheBonuses() {
        taxi.server.setBonuses(taxi.phone, BONUSES);
        String uid = taxi.order(null, Payment.Companion.createBonus());
        open(uid);
        loader.loadOrder(uid).blockingGet();   // the order updated again: still one check
        // A price exactly equal to the limit is allowed, so nothing is recorded.
        prices.setPrice(store.getOrder(uid).getOrderCost() + BONUSES);
        assertEquals(0, calls.size());
        // Five over the limit must bring the refusal and then a price decrease, each exactly once
        // and in that order.
        prices.setPrice(store.getOrder(uid).getOrderCost() + BONUSES + 5);
        assertEquals(List.of("notEnoughBonuses", "priceDown"), calls);
    }
}

/*
 * Connects a PriceSelector to the draft order by sending each listener call on to the OrderStore.
 * The base price stream is the store's price subject, and the added-price stream is its extra-cost
 * subject. changeAddPrice is a relative change that adds to the current extra cost. setPrice
 * replaces the base price.
 */
package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.view.price.PriceSelector;

import io.reactivex.subjects.BehaviorSubject;

public class PriceSelectorAdapter implements PriceSelector.PriceSelectorListener {

    private OrderStore orderStore;

    public PriceSelectorAdapter(OrderStore orderStoreArg) {
        orderStore = orderStoreArg;
    }

    @Override
    public BehaviorSubject<Double> getBasePriceStream() {
        return orderStore.getPrice();
    }

    @Override
    public void changeAddPrice(double value) {
        // Adds the value to the stored extra cost rather than replacing it.
        orderStore.changeAddCost(value);
    }

    @Override
    public BehaviorSubject<Double> getAddPrice() {
        return orderStore.getAddCost();
    }

    @Override
    public void setPrice(double value) {
        orderStore.setPrice(value);
    }
}

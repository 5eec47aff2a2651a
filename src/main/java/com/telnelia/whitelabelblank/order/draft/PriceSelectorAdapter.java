package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.view.price.PriceSelector;

import e.a.g0.a_2;

public class PriceSelectorAdapter implements PriceSelector.PriceSelectorListener {

    private OrderStore orderStore;

    public PriceSelectorAdapter(OrderStore orderStoreArg) {
        orderStore = orderStoreArg;
    }

    @Override
    public a_2<Double> getBasePriceStream() {
        return orderStore.getPrice();
    }

    @Override
    public void setAddPrice2(double value) {
        orderStore.addBonuses(value);
    }

    @Override
    public a_2<Double> getAddPrice() {
        return orderStore.getBonuses();
    }

    @Override
    public void setPrice(double value) {
        orderStore.setPrice(value);
    }
}

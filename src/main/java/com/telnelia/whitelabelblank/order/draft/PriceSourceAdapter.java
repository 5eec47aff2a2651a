package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter;

import e.a.l;

public class PriceSourceAdapter implements TaximeterPricePresenter.PriceCalculator {
    OrderStore orderStore;
    public PriceSourceAdapter(OrderStore orderStoreArg) {
        orderStore = orderStoreArg;
    }

    @Override
    public l<Double> getPriceStream() {
        return orderStore.getPrice();
    }
}

/*
 * Adapts OrderStore to the taximeter presenter's PriceCalculator, so the presenter reads the
 * order's price stream from the store.
 */
package com.telnelia.whitelabelblank.order.draft;

import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter;

import io.reactivex.Observable;

public class PriceSourceAdapter implements TaximeterPricePresenter.PriceCalculator {
    OrderStore orderStore;
    public PriceSourceAdapter(OrderStore orderStoreArg) {
        orderStore = orderStoreArg;
    }

    @Override
    public Observable<Double> getPriceStream() {
        // Passes the store's stream through unchanged.
        return orderStore.getPrice();
    }
}

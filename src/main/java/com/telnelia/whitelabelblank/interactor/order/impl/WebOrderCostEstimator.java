/*
 * Estimates route cost by passing the order request straight to the web orders API, with the call
 * moved onto the IO scheduler.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.RouteCost;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public class WebOrderCostEstimator implements OrderCostEstimator {
    private WebOrdersAPI api;
    public WebOrderCostEstimator(WebOrdersAPI api) {
        this.api = api;
    }
    @Override
    public Single<RouteCost> estimateCost(OrderRequest request) {
        // Only subscription is moved to the IO scheduler, so the result arrives on an IO thread.
        // Callers that touch the UI need their own observeOn.
        return api.cost(request).subscribeOn(Schedulers.io());
    }
}

package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.RouteCost;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import e.a.f0.a_2;
import e.a.u;

public class WebOrderCostEstimator implements OrderCostEstimator {
    private WebOrdersAPI api;
    public WebOrderCostEstimator(WebOrdersAPI api) {
        this.api = api;
    }
    @Override
    public u<RouteCost> estimateCost(OrderRequest request) {
        return api.cost(request).u(a_2.a());
    }
}

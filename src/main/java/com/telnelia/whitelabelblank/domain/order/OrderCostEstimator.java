package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.RouteCost;

import e.a.u;

public interface OrderCostEstimator {
    u<RouteCost> estimateCost(OrderRequest request);
}

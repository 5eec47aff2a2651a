/*
 * Declares an asynchronous estimate of route cost for a given order request.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.RouteCost;

import io.reactivex.Single;

public interface OrderCostEstimator {
    Single<RouteCost> estimateCost(OrderRequest request);
}

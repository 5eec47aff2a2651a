/*
 * Declares two methods that return request builders, one for creating and one for updating orders.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.OrderRequest;

public interface OrderRequestFactory {
    OrderRequest.OrderRequestBuilder createOrderRequest();
    OrderRequest.OrderRequestBuilder createOrderUpdateRequest();
}

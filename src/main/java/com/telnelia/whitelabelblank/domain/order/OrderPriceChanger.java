/*
 * Declares changing an order's additional price by order id, emitting the resulting order.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

import io.reactivex.Single;

public interface OrderPriceChanger {
    Single<Order> changeAddPrice(String orderId, double addPrice);
}

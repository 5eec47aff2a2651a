/*
 * Declares a single asynchronous load of the order history as a list.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

import io.reactivex.Single;

import java.util.List;

public interface OrderHistoryProvider {
    Single<List<Order>> loadOrderHistory();
}

package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

import e.a.u;

import java.util.List;

public interface OrderHistoryProvider {
    u<List<Order>> loadOrderHistory();
}

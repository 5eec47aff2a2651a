package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

import e.a.u;

public interface OrderLoader {
    u<Order> loadOrder(String id);
}

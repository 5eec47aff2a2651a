package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

import e.a.u;

public interface OrderPriceChanger {
    u<Order> changeAddPrice(String orderId, double addPrice);
}

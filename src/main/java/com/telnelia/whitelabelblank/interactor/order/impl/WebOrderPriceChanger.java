package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.model.AddPriceChangeRequest;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import e.a.f0.a_2;
import e.a.u;

public final class WebOrderPriceChanger implements OrderPriceChanger {
    private WebOrdersAPI api;
    private OrderLoader orderLoader;
    public WebOrderPriceChanger(WebOrdersAPI api, OrderLoader orderLoader) {
        this.api = api;
        this.orderLoader = orderLoader;
    }
    @Override
    public u<Order> changeAddPrice(String orderId, double addPrice) {
        return api.changeAddPrice(orderId, new AddPriceChangeRequest(orderId, addPrice))
                .u(a_2.a())
                .k(r -> orderLoader.loadOrder(orderId))
                .u(a_2.a());
    }
}

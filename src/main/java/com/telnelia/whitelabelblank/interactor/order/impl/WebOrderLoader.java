package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.utils.OrderMapper;

import e.a.a0.n;
import e.a.f0.a_2;
import e.a.u;

public final class WebOrderLoader implements OrderLoader {

    private WebOrdersAPI api;
    private OrderStore orderStorage;

    public WebOrderLoader(WebOrdersAPI api, OrderStore orderStorage) {
        this.api = api;
        this.orderStorage = orderStorage;
    }

    @Override
    public u<Order> loadOrder(final String id) {
        return api.getOrderInfo(id)
                .u(a_2.a())
                .m(new n<OrderInfoResponse, Order>() {
                    @Override
                    public Order apply(OrderInfoResponse orderInfoResponse) {
                        return OrderMapper.INSTANCE.mapOrder(orderInfoResponse);
                    }
                })
                .h(new e.a.a0.f_2<Order>() {
                    @Override
                    public void a(Order order) {
                        orderStorage.save(order);
                    }
                })
                .g(new e.a.a0.f_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        com.google.firebase.crashlytics.c_2.a().c(throwable);
                        throwable.printStackTrace();
                    }
                });
    }
}

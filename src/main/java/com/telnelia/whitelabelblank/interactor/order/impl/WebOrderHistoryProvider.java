package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.utils.OrderMapper;

import e.a.a0.n;
import e.a.u;

import java.util.ArrayList;
import java.util.List;

public final class WebOrderHistoryProvider implements OrderHistoryProvider {

    private WebOrdersAPI api;
    private OrderStore orderStorage;

    public WebOrderHistoryProvider(WebOrdersAPI api, OrderStore orderStorage) {
        this.api = api;
        this.orderStorage = orderStorage;
    }

    @Override
    public u<List<Order>> loadOrderHistory() {
        return api.getOrderHistory(49, 0, "WaitingCarSearch,SearchesForCar,CarFound,Running,Executed")
                .m(new n<List<OrderInfoResponse>, List<Order>>() {
                    @Override
                    public List<Order> apply(List<OrderInfoResponse> orderInfoResponses) {
                        final List<Order> orders = new ArrayList<>(orderInfoResponses.size());
                        for (OrderInfoResponse response : orderInfoResponses) {
                            orders.add(OrderMapper.INSTANCE.mapOrder(response));
                        }
                        return orders;
                    }
                })
                .h(new e.a.a0.f_2<List<Order>>() {
                    @Override
                    public void a(List<Order> orders) {
                        orderStorage.replaceAll(orders);
                    }
                })
                .g(new e.a.a0.f_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        com.google.firebase.crashlytics.c_2.a().c(throwable);
                        throwable.printStackTrace();
                    }
                })
                .u(e.a.f0.a_2.a())
                .n(e.a.x.b.a_2.a());
    }
}

package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.model.order.NewOrderAnswer;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.network.ErrorBody;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import e.a.a0.n;
import e.a.f0.a_2;
import e.a.u;
import e.a.w;

import java.io.IOException;

import retrofit2.HttpException;

public class WebOrderMaker implements OrderMaker {
    private WebOrdersAPI api;
    private OrderLoader orderLoader;

    public WebOrderMaker(WebOrdersAPI api, OrderLoader orderLoader) {
        this.api = api;
        this.orderLoader = orderLoader;
    }

    // Maps the server's error id from the HTTP error body to a specific exception
    private w<? extends Order> handleMakeOrderError(Throwable throwable) throws IOException {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ErrorBody error = new com.google.gson.e_2().b().i(httpException.response().errorBody().string(), ErrorBody.class);
            switch (httpException.code()) {
                case 400:
                    if (error.getId() == -21) {
                        return u.i(new OrderValidationException());
                    } else  if (error.getId() == -52) {
                        return u.i(new OrderConflictException());
                    }
                    return u.i(new BadOrderRequestException());
                case 403:
                    if (error.getId() == -53) {
                        return u.i(new AccessDeniedException());
                    } else if (error.getId() == -51) {
                        return u.i(new OrderConflictException());
                    } else  if (error.getId() == -50) {
                        return u.i(new OrderMaker.PermissionDeniedException());
                    } else if (error.getId() == -71) {
                        return u.i(new OrderMaker.BalanceInsufficientException());
                    }
                    return u.i(new OrderForbiddenException());
            }
        }
        return u.i(throwable);
    }

    @Override
    public u<Order> makeOrder(OrderRequest request) {
        return api.makeOrder(request)
                .k(new n<NewOrderAnswer, w<? extends Order>>() {
                    @Override
                    public w<? extends Order> apply(NewOrderAnswer o) {
                        return orderLoader.loadOrder(o.getOrderUid());
                    }
                })
                .p(new n<Throwable, w<? extends Order>>() {
                    @Override
                    public w<? extends Order> apply(Throwable throwable) throws Exception {
                        return handleMakeOrderError(throwable);
                    }
                })
                .u(a_2.a());
    }
}

/*
 * Sends a change of an order's additional price to the web orders API, then fetches the order
 * again through the injected OrderLoader. The caller receives that reloaded order rather than the
 * change response.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.model.AddPriceChangeRequest;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public final class WebOrderPriceChanger implements OrderPriceChanger {
    private WebOrdersAPI api;
    private OrderLoader orderLoader;
    public WebOrderPriceChanger(WebOrdersAPI api, OrderLoader orderLoader) {
        this.api = api;
        this.orderLoader = orderLoader;
    }
    @Override
    public Single<Order> changeAddPrice(String orderId, double addPrice) {
        // The order id goes both as the path argument and inside the request body. flatMap
        // discards the change response and starts the reload only after the change succeeds, so a
        // failed change emits its error without reloading.
        return api.changeAddPrice(orderId, new AddPriceChangeRequest(orderId, addPrice))
                .subscribeOn(Schedulers.io())
                .flatMap(r -> orderLoader.loadOrder(orderId))
                .subscribeOn(Schedulers.io());
    }
}

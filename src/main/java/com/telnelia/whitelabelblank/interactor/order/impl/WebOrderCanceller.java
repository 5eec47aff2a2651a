/*
 * Cancels an order through the web API and turns the server's numeric cancel result into typed
 * errors. Before the request is built, it repopulates the shared order form from the order being
 * cancelled.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.model.CancelOrderResponse;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public final class WebOrderCanceller implements OrderCanceller {
    private WebOrdersAPI api;
    private OrderFormFiller orderFormFiller;
    public WebOrderCanceller(WebOrdersAPI api, OrderFormFiller orderFormFiller) {
        this.api = api;
        this.orderFormFiller = orderFormFiller;
    }
    @Override
    public Single<CancelOrderResponse> cancelOrder(String uid) {
        // This runs as soon as cancelOrder is called, before anything subscribes, so the form is
        // refilled even if the returned Single is never subscribed.
        orderFormFiller.fillFormById(uid);
        return api.cancelOrder(uid)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    int cancelResult = response.getOrderClientCancelResult();
                    // A result of 0 raises CancelRejectedException and 2 raises
                    // CancelNotAllowedException. Any other value passes the response through. An
                    // exception thrown inside map reaches subscribers as the Single's error.
                    if (cancelResult == 0) {
                        throw new CancelRejectedException();
                    } else if (cancelResult == 2) {
                        throw new CancelNotAllowedException();
                    }
                    return response;
                });
    }
}

/*
 * Loads one order by id from the web orders API, maps the response into a domain Order, and saves
 * it into the local order store before emitting it. The request runs on the IO scheduler. No
 * observeOn is applied, so subscribers receive the order on the IO thread. Errors are reported to
 * Crashlytics and then passed on.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.utils.OrderMapper;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public final class WebOrderLoader implements OrderLoader {

    private WebOrdersAPI api;
    private OrderStore orderStorage;

    public WebOrderLoader(WebOrdersAPI api, OrderStore orderStorage) {
        this.api = api;
        this.orderStorage = orderStorage;
    }

    @Override
    public Single<Order> loadOrder(final String id) {
        return api.getOrderInfo(id)
                .subscribeOn(Schedulers.io())
                .map(new Function<OrderInfoResponse, Order>() {
                    @Override
                    public Order apply(OrderInfoResponse orderInfoResponse) {
                        return OrderMapper.INSTANCE.mapOrder(orderInfoResponse);
                    }
                })
                .doOnSuccess(new io.reactivex.functions.Consumer<Order>() {
                    @Override
                    public void accept(Order order) {
                        // Runs only when mapping succeeds, so a failed fetch leaves any stored
                        // copy unchanged. The emitted order is the same instance that was saved.
                        orderStorage.save(order);
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Logging only: the Single still fails with the same error.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
                        throwable.printStackTrace();
                    }
                });
    }
}

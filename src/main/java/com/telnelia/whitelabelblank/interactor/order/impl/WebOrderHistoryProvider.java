/*
 * Fetches the order history from the web orders API, maps each response into a domain Order, and
 * replaces the contents of the local order store with the result. The request and mapping run on
 * the IO scheduler, and subscribers receive the list on the Android main thread. Failures are
 * reported to Crashlytics and still reach the subscriber.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.utils.OrderMapper;

import io.reactivex.functions.Function;
import io.reactivex.Single;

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
    public Single<List<Order>> loadOrderHistory() {
        // Uses fixed arguments 49 and 0 and a fixed comma-separated list of five status names.
        return api.getOrderHistory(49, 0, "WaitingCarSearch,SearchesForCar,CarFound,Running,Executed")
                .map(new Function<List<OrderInfoResponse>, List<Order>>() {
                    @Override
                    public List<Order> apply(List<OrderInfoResponse> orderInfoResponses) {
                        // Presized to the response count, and filled in the same order as the
                        // responses, one Order per response.
                        final List<Order> orders = new ArrayList<>(orderInfoResponses.size());
                        for (OrderInfoResponse response : orderInfoResponses) {
                            orders.add(OrderMapper.INSTANCE.mapOrder(response));
                        }
                        return orders;
                    }
                })
                .doOnSuccess(new io.reactivex.functions.Consumer<List<Order>>() {
                    @Override
                    public void accept(List<Order> orders) {
                        // Runs only on success, after mapping, so a failed request leaves the
                        // previous contents of the store untouched.
                        orderStorage.replaceAll(orders);
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Side effect only: after being recorded and printed, the error still
                        // passes downstream unchanged.
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
                        throwable.printStackTrace();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

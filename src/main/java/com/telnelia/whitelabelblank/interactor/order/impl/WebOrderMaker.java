/*
 * Creates an order on the server and then loads the full created order by the uid in the answer.
 * HTTP failures are converted into domain exceptions chosen by status code and the error id in the
 * response body. Creation and the follow-up load share one error mapper, so a failing load is
 * translated the same way as a failing create. The whole chain is subscribed on the io scheduler.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.model.order.NewOrderAnswer;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.network.ErrorBody;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;

import retrofit2.HttpException;

public class WebOrderMaker implements OrderMaker {
    private WebOrdersAPI api;
    private OrderLoader orderLoader;

    public WebOrderMaker(WebOrdersAPI api, OrderLoader orderLoader) {
        this.api = api;
        this.orderLoader = orderLoader;
    }

    // Maps the server's error id from the HTTP error body to a specific exception; a body that is empty or not JSON
    // (an error page) maps by the HTTP code alone
    private SingleSource<? extends Order> handleMakeOrderError(Throwable throwable) throws IOException {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ErrorBody error = null;
            try {
                // Reading the error body can throw IOException, which leaves this method and
                // becomes the Single's error through onErrorResumeNext.
                error = new com.google.gson.GsonBuilder().create().fromJson(httpException.response().errorBody().string(), ErrorBody.class);
            } catch (com.google.gson.JsonParseException notJson) {
            }
            // Gson yields null for an empty body, so a default ErrorBody lets the id checks below
            // run without dereferencing null.
            if (error == null) {
                error = new ErrorBody();
            }
            // Only 400 and 403 are mapped. Any other code falls through to the original
            // HttpException, as do non-HTTP errors such as network failures. For example, a 403
            // with id -71 becomes BalanceInsufficientException, and a 403 with an unlisted id
            // becomes OrderForbiddenException.
            switch (httpException.code()) {
                case 400:
                    if (error.getId() == -21) {
                        return Single.error(new OrderValidationException());
                    } else  if (error.getId() == -52) {
                        return Single.error(new OrderConflictException());
                    }
                    return Single.error(new BadOrderRequestException());
                case 403:
                    if (error.getId() == -53) {
                        return Single.error(new AccessDeniedException());
                    } else if (error.getId() == -51) {
                        return Single.error(new OrderConflictException());
                    } else  if (error.getId() == -50) {
                        return Single.error(new OrderMaker.PermissionDeniedException());
                    } else if (error.getId() == -71) {
                        return Single.error(new OrderMaker.BalanceInsufficientException());
                    }
                    return Single.error(new OrderForbiddenException());
            }
        }
        return Single.error(throwable);
    }

    @Override
    public Single<Order> makeOrder(OrderRequest request) {
        return api.makeOrder(request)
                .flatMap(new Function<NewOrderAnswer, SingleSource<? extends Order>>() {
                    @Override
                    public SingleSource<? extends Order> apply(NewOrderAnswer answer) {
                        // The create answer carries only the new uid, so the full Order comes from
                        // a second request. Any failure of that request also goes through
                        // handleMakeOrderError.
                        return orderLoader.loadOrder(answer.getOrderUid());
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Order>>() {
                    @Override
                    public SingleSource<? extends Order> apply(Throwable throwable) throws Exception {
                        return handleMakeOrderError(throwable);
                    }
                })
                .subscribeOn(Schedulers.io());
    }
}

/*
 * Declares cancelling an order by uid as a Single, plus two unchecked exception types for
 * cancellation failures.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.CancelOrderResponse;

import io.reactivex.Single;

public interface OrderCanceller {
    class CancelRejectedException extends RuntimeException {
    }

    class CancelNotAllowedException extends RuntimeException {
    }

    Single<CancelOrderResponse> cancelOrder(String uid);
}

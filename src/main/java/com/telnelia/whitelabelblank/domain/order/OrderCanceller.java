package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.CancelOrderResponse;

import e.a.u;

public interface OrderCanceller {
    class CancelRejectedException extends RuntimeException {
    }

    class CancelNotAllowedException extends RuntimeException {
    }

    u<CancelOrderResponse> cancelOrder(String uid);
}

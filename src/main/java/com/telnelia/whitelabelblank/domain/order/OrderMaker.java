/*
 * Declares placing an order from a request as a Single that emits an Order. Alongside it are seven
 * unchecked RuntimeException subclasses that callers can tell apart when placing an order fails.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.OrderRequest;

import io.reactivex.Single;

public interface OrderMaker {
    class OrderValidationException extends RuntimeException {
    }

    class BadOrderRequestException extends RuntimeException {

    }

    class AccessDeniedException extends RuntimeException {

    }

    class OrderForbiddenException extends RuntimeException {
    }

    class OrderConflictException extends RuntimeException {

    }

    class PermissionDeniedException extends RuntimeException {
    }

    class BalanceInsufficientException extends RuntimeException {
    }
    Single<Order> makeOrder(OrderRequest request);
}

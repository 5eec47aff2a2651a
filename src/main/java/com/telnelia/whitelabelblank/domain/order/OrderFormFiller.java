/*
 * Declares ways to fill a form from an order: by id, directly, or reversed.
 */
package com.telnelia.whitelabelblank.domain.order;

import com.telnelia.whitelabelblank.model.order.Order;

public interface OrderFormFiller {
    void fillFormById(String orderId);
    void fillForm(Order order);
    void fillFormReversed(Order order);
}

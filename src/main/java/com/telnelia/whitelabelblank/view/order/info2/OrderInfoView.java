/*
 * Contract for an order field row: fill it from an order and toggle its visibility.
 */
package com.telnelia.whitelabelblank.view.order.info2;

import com.telnelia.whitelabelblank.model.order.Order;

public interface OrderInfoView {

    void setData(Order order);

    void setVisibility(boolean visible);
}

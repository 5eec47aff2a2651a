/*
 * Cancellation-channel notification whose message depends on the canceled order. If there is no
 * order, it uses a generic text; for a premium order, a fixed message; otherwise, it uses the
 * route's destination.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import com.telnelia.whitelabelblank.model.order.Order;

import ua.com.evos.taxi312.R;

public class OrderCanceledNotification extends CancelNotification {

    private Order order;

    public OrderCanceledNotification(Context context, Order order) {
        super(context);
        this.order = order;
    }

    @Override
    String getMessage() {
        // A null order is allowed and falls back to a message with no details.
        if (order == null) {
            return getContext().getString(R.string.order_was_canceled);
        }

        if (order.isPremium()) {
            return getContext().getString(R.string.canceled_order_via_city);
        }

        // Uses the route's last point as the address, so the route must be non-empty. For example,
        // a three-point route formats index 2 into the string.
        return String.format(getContext().getString(R.string.canceled_order_for_address),
                order.getRoute().get(order.getRoute().size() - 1).toString());
    }

    @Override
    int getTitleRes() {
        return R.string.your_order_was_canceled;
    }
}

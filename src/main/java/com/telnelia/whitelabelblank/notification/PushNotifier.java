/*
 * Defines two entry points for reacting to order events: one for raw push payloads and one for a
 * changed order's status.
 */
package com.telnelia.whitelabelblank.notification;

import com.telnelia.whitelabelblank.model.order.Order;

import java.util.Map;

public interface PushNotifier {
    void handlePush(Map<String, String> data);
    void handleOrderStatus(Order order);
}

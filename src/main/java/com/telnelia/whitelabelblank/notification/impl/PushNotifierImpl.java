/*
 * Turns push payloads and order status updates into user-visible notifications. handlePush reads
 * an order uid and a cancellation reason from the push data map, and shows a payment error for
 * three reason codes. handleOrderStatus branches first on the order's execution status and then,
 * for active orders, on the driver execution status to pick a notification class and its text.
 * Every notification is shown with the order uid, so BaseNotification reuses one notification id
 * per order. A cancellation also starts a bonus sync before anything is shown.
 */
package com.telnelia.whitelabelblank.notification.impl;

import android.content.Context;

import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.notification.PushNotifier;
import com.telnelia.whitelabelblank.notifications.channel.CarFoundNotification;
import com.telnelia.whitelabelblank.notifications.channel.DriverIdlingNotification;
import com.telnelia.whitelabelblank.notifications.channel.DriverLateNotification;
import com.telnelia.whitelabelblank.notifications.channel.NoCarNotification;
import com.telnelia.whitelabelblank.notifications.channel.OrderCanceledNotification;
import com.telnelia.whitelabelblank.notifications.channel.PaymentErrorNotification;
import com.telnelia.whitelabelblank.notifications.channel.RatingOrderChannel;
import com.telnelia.whitelabelblank.notifications.channel.RouteChangedNotification;
import com.telnelia.whitelabelblank.notifications.channel.TakeOutPassengersNotification;

import java.util.Locale;
import java.util.Map;

import ua.com.evos.taxi312.R;

public class PushNotifierImpl implements PushNotifier {

    private Context context;
    private BonusSync bonusSync;

    public PushNotifierImpl(Context context, BonusSync bonusSync) {
        this.context = context;
        this.bonusSync = bonusSync;
    }

    @Override
    public void handlePush(Map<String, String> data) {
        // The key may be missing, so orderUid can be null; it is passed on unchanged, and
        // BaseNotification then falls back to a per-intent id.
        String orderUid = data.get("dispatching_order_uid");

        // The key can be present with a null value, hence the separate null check below; any other
        // reason code shows nothing.
        if (data.containsKey("cancellation_reason")) {
            String reason = data.get("cancellation_reason");

            // payment failure reasons
            if (reason != null &&
                    (reason.equals("2") || reason.equals("1") || reason.equals("3"))) {

                new PaymentErrorNotification(context, reason).show(orderUid);
            }
        }
    }

    @Override
    public void handleOrderStatus(Order order) {
        // Statuses other than the four handled cases produce no notification.
        switch (order.getExecutionStatus()) {
            case CarFound:
            case Running:
                // Only driver statuses 0, 1, 2, 3, 4, 6 and 11 are mapped; any other value leaves
                // the order without a notification.
                if (order.getDriverExecutionStatus() == 0) {
                    String text = order.getCarDescription();

                    if (order.getDriverRating() != null) {
                        // Locale.US forces a dot separator whatever the device locale, so a rating
                        // of 4.5 appends a new line with "★ 4.50"; a null rating leaves only the
                        // car description.
                        text += "\n\u2605 " + String.format(Locale.US, "%.2f", order.getDriverRating());
                    }

                    new CarFoundNotification(context, text).show(order.getOrderUID());
                } else if (order.getDriverExecutionStatus() == 1) {
                    new DriverLateNotification(context, context.getString(R.string.driver_late))
                            .show(order.getOrderUID());
                } else if (order.getDriverExecutionStatus() == 2 || order.getDriverExecutionStatus() == 3) {
                    new TakeOutPassengersNotification(context, context.getString(R.string.take_out_passengers))
                            .show(order.getOrderUID());
                } else if (order.getDriverExecutionStatus() == 4 || order.getDriverExecutionStatus() == 11) {
                    new DriverIdlingNotification(context, context.getString(R.string.driver_is_idling))
                            .show(order.getOrderUID());
                } else if (order.getDriverExecutionStatus() == 6) {
                    new RouteChangedNotification(context, context.getString(R.string.route_was_changed))
                            .show(order.getOrderUID());
                }
                break;

            case Canceled:
                // Runs for every cancellation reason, including client cancellations that show no
                // notification.
                bonusSync.sync();
                if (order.getCancelReason() == Order.CancelReason.NO_CAR) {
                    new NoCarNotification(context).show(order.getOrderUID());
                } else if (order.getCancelReason() != Order.CancelReason.CANCELLED_BY_CLIENT) {
                    new OrderCanceledNotification(context, order).show(order.getOrderUID());
                }
                break;

            case Executed:
                new RatingOrderChannel(context).show(order.getOrderUID());
                break;
        }
    }

}

/*
 * Tests how PushNotifierImpl turns order states and raw push data into Android notifications,
 * under Robolectric. Each case builds one Order from an execution status, a driver execution
 * status and a cancel reason, then passes it to handleOrderStatus or passes a key-value map to
 * handlePush. It then reads the last notification from the shadow NotificationManager. The manager
 * must be cleared before each case so that a case posting nothing reads null. The bonusSyncs
 * counter records each call of the callback that the notifier was built with.
 */
package com.telnelia.whitelabelblank.notification.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Order.CancelReason;
import com.telnelia.whitelabelblank.model.order.Order.ExecutionStatus;
import com.telnelia.whitelabelblank.model.order.f.Address;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotifierImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Counts calls of the callback given to the notifier; JUnit 4 builds a fresh instance per
     * test, so it starts at 0 in each test.
     */
    private int bonusSyncs;
    private final PushNotifierImpl notifier = new PushNotifierImpl(app, () -> bonusSyncs++);

    private static Order order(ExecutionStatus status, int driverExecutionStatus, CancelReason reason) {
        // The route's last point has a number and coordinates, so a cancel text can name it as
        // "Khreshchatyk street 1". The car description and the 4.5 rating come back in the
        // car-found text, the rating printed with two decimals.
        return new Order.OrderBuilder().setOrderUid("uid1").setUserFullName("Client").setUserPhone("380501234567")
                .setCarOption(CarOption.STANDART).setCreationTime(DateTime.now()).setCarSearchStartTime(DateTime.now())
                .setRoute(Arrays.asList(new Address("Central railway station"), new Address("Khreshchatyk street", "1", 50.4482, 30.5236)))
                .setRouteAddressEntranceFrom("").setComment("").setExecutionStatus(status).setCancelReason(reason)
                .setCarDescription("white Skoda Octavia").setDriverRating(4.5f).setDriverExecutionStatus(driverExecutionStatus).build();
    }

    /** The one notification that the order gives, or null. */
    private Notification notify(ExecutionStatus status, int driverExecutionStatus, CancelReason reason) {
        // Without clearing first, a status that posts nothing would still return the notification
        // of the previous call.
        manager.cancelAll();
        notifier.handleOrderStatus(order(status, driverExecutionStatus, reason));
        return single();
    }

    private Notification single() {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Takes the most recently posted notification, and null when none was posted since the
        // last cancelAll.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void carStatusesNotifyOnTheChannelOfTheDriverState() {
        // Driver status 0 with CarFound gives the car_found channel, and its text is the car
        // description, a line break, then the rating as 4.50.
        Notification carFound = notify(ExecutionStatus.CarFound, 0, CancelReason.IN_PROGRESS);
        assertEquals("car_found", carFound.getChannelId());
        assertEquals("white Skoda Octavia\n\u2605 4.50", text(carFound));
        assertEquals("driver_late", notify(ExecutionStatus.Running, 1, CancelReason.IN_PROGRESS).getChannelId());
        assertEquals("take_out_passengers", notify(ExecutionStatus.Running, 2, CancelReason.IN_PROGRESS).getChannelId());
        // Driver status 3 maps to take_out_passengers under CarFound just as 2 does under Running,
        // so the driver state, not the order status, picks the channel.
        assertEquals("take_out_passengers", notify(ExecutionStatus.CarFound, 3, CancelReason.IN_PROGRESS).getChannelId());
        assertEquals("idling", notify(ExecutionStatus.Running, 4, CancelReason.IN_PROGRESS).getChannelId());
        assertEquals("idling", notify(ExecutionStatus.Running, 11, CancelReason.IN_PROGRESS).getChannelId());
        assertEquals("continue_the_route", notify(ExecutionStatus.Running, 6, CancelReason.IN_PROGRESS).getChannelId());
        // Driver status 5 while running, and an order still searching for a car, post nothing.
        assertNull(notify(ExecutionStatus.Running, 5, CancelReason.IN_PROGRESS));
        assertNull(notify(ExecutionStatus.SearchesForCar, 0, CancelReason.IN_PROGRESS));
    }

    @Test
    public void cancelledOrdersNotifyUnlessTheClientCancelled() {
        // A NO_CAR cancel gets its own title. A dispatcher cancel gets a generic title and a text
        // naming the route's last address.
        Notification noCar = notify(ExecutionStatus.Canceled, 0, CancelReason.NO_CAR);
        assertEquals("cancel", noCar.getChannelId());
        assertEquals("No car found", title(noCar));
        Notification cancelled = notify(ExecutionStatus.Canceled, 0, CancelReason.CANCELLED_BECAUSE_OF_DISPATCHER);
        assertEquals("Your order was cancelled", title(cancelled));
        assertEquals("Your order to Khreshchatyk street 1 was cancelled", text(cancelled));
        assertNull(notify(ExecutionStatus.Canceled, 0, CancelReason.CANCELLED_BY_CLIENT));
        // Three cancelled orders gave three callback calls, including the client-cancelled one
        // that posted no notification.
        assertEquals(3, bonusSyncs);
    }

    @Test
    public void executedOrderAsksForRating() {   // what a notification opens: ActiveOrderJobsTest
        assertEquals("executed_rating", notify(ExecutionStatus.Executed, 0, CancelReason.DONE).getChannelId());
    }

    @Test
    public void paymentErrorsByCancellationReason() {
        // Each pair is a cancellation_reason code and the title it must produce on the cancel
        // channel.
        String[][] cases = {{"1", "Not enough funds"}, {"2", "Limit exceeded"}, {"3", "Payment failed"}};
        for (String[] c : cases) {
            // Cleared per case so single() reads this case's notification and not the previous
            // one.
            manager.cancelAll();
            notifier.handlePush(java.util.Map.of("dispatching_order_uid", "uid1", "cancellation_reason", c[0]));
            assertEquals("cancel", single().getChannelId());
            assertEquals(c[1], title(single()));
        }
        manager.cancelAll();
        // Both pushes run before the single check, so it fails if either posts: code 4 and a
        // missing cancellation_reason must both post nothing.
        notifier.handlePush(java.util.Map.of("dispatching_order_uid", "uid1", "cancellation_reason", "4"));
        notifier.handlePush(Collections.singletonMap("dispatching_order_uid", "uid1"));
        assertNull(single());
    }
}

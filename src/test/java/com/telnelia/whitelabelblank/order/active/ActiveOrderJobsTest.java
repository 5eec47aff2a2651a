/*
 * Follows an order the way its user does: orders are created on the server with
 * TaxiClient.makeOrder, moved through states with server.advanceOrder, and then watched in My
 * orders, the looking-for-car and details screens, notifications and the polling service.
 * Order-state pushes are delivered by building WLFirebaseService and calling onMessageReceived
 * with a RemoteMessage, as FCM would. Checks read the result back from the server through api().
 * Car positions arrive on a real-time period, so those checks loop the looper against the wall
 * clock. Polls are counted by catching the server's request log lines printed to System.out.
 */
package com.telnelia.whitelabelblank.order.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.RemoteMessage;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment;
import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialog;
import com.telnelia.whitelabelblank.dialog.CancelLookingForCarDialog;
import com.telnelia.whitelabelblank.dialogs.ConfirmDialog;
import com.telnelia.whitelabelblank.dialogs.InfoDialog;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.network.responses.OrderInfoResponse;
import com.telnelia.whitelabelblank.order.NewOrderFragment;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService;
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import ua.com.evos.taxi312.R;

/** Following an order from My orders, a notification or the polling service, as its user does. */
public class ActiveOrderJobsTest extends JobTest {

    /**
     * Reads the state back from the server, not from the screen, so it shows what the app's action
     * did on the server.
     */
    private Order.ExecutionStatus statusOf(String uid) {
        return api().getOrderInfo(uid).blockingGet().getExecutionStatus();
    }

    /** The row of a My orders list (its tab chosen once the list has loaded), once it is there. */
    private static View row(AllOrdersFragment orders, int list, int index) {
        // Waits for the loading spinner to hide before picking a tab, so the tap is not undone by
        // the first load.
        until("My orders loaded", () -> !orders.getView().findViewById(R.id.progress).isShown());
        // The list id picks the tab: the active list goes with the current tab, any other list
        // with the history tab; the tab is tapped only if not already checked.
        View tab = orders.getView().findViewById(list == R.id.activeOrdersList ? R.id.typeCurrent : R.id.typeHistory);
        if (!((RadioButton) tab).isChecked()) click(tab);
        RecyclerView rows = orders.getView().findViewById(list);
        // index is zero-based, so the row exists once the list has more than index children.
        until("row " + index + " listed", () -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    private AllOrdersFragment myOrders(MainActivity main) {
        click(main, R.id.activity_main_myOrdersButton);
        return await(main, AllOrdersFragment.class);
    }

    /** An order-state push of the taxi server, as FCM hands it to the app's service. */
    private void push(String uid) {
        Bundle data = new Bundle();
        // Push type "0" with an order uid is the order-state push that the service expects.
        data.putString("push_type", "0");
        data.putString("dispatching_order_uid", uid);
        // A new service instance is built per push, as the system would for each message. idle
        // then runs what the service posted to the main looper.
        Robolectric.buildService(WLFirebaseService.class).create().get().onMessageReceived(new RemoteMessage(data));
        idle();
    }

    @Test
    public void aSearchingOrderMovesToDetailsWhenACarIsFoundAndCancelOpensTheForm() {
        MainActivity main = loggedIn();
        String cancelled = TaxiClient.makeOrder(api());
        click(row(myOrders(main), R.id.activeOrdersList, 0));
        LookingForCarFragment looking = await(main, LookingForCarFragment.class);
        assertEquals(main.getString(R.string.fragment_looking_for_car_lookingNow),
                text(looking.getView().findViewById(R.id.fragment_looking_for_car_statusText)));
        click(looking.getView().findViewById(R.id.fragment_car_search_cancelButton));
        // Confirming the cancel must cancel the order on the server and reopen the form prefilled
        // with that order's route.
        click(dialogView(await(main, CancelLookingForCarDialog.class), R.id.dialog_cancel_looking_for_car_okButton));
        View form = await(main, NewOrderFragment.class).getView();
        assertEquals(Order.ExecutionStatus.Canceled, statusOf(cancelled));
        assertEquals("Khreshchatyk street 1", text(form.findViewById(R.id.tvAddressFrom)));   // the cancelled order's route
        assertEquals("Central railway station", text(form.findViewById(R.id.tvAddressTo)).trim());

        String found = TaxiClient.makeOrder(api());
        click(row(myOrders(main), R.id.activeOrdersList, 0));
        await(main, LookingForCarFragment.class);
        // The server state is changed first and the push only announces it, so the app learns the
        // new state when it asks after the push.
        server.advanceOrder(found, "CarFound");
        push(found);
        assertEquals(found, await(main, OrderDetailsFragment.class).getOrderUid());
    }

    @Test
    public void thePriceRaisedWhileSearchingReachesTheServer() {
        MainActivity main = loggedIn();
        String uid = TaxiClient.makeOrder(api());
        // Cost before the raise, so the added cost can be checked as the difference.
        double cost = api().getOrderInfo(uid).blockingGet().getOrderCost();
        click(row(myOrders(main), R.id.activeOrdersList, 0));
        LookingForCarFragment looking = await(main, LookingForCarFragment.class);
        until("the price shown", () -> looking.getView().findViewById(R.id.ibPriceEdit) != null);
        click(looking.getView().findViewById(R.id.ibPriceEdit));
        LookingForCarPriceDialog dialog = await(main, LookingForCarPriceDialog.class);
        click(dialogView(dialog, R.id.view_add_price_buttonPlus));
        int raised = Integer.parseInt(text(dialogView(dialog, R.id.view_add_price_textPrice)));   // up to a multiple of 5
        click(dialogView(dialog, R.id.dialog_looking_for_car_price_change_ok));
        until("the dialog closes", () -> shown(main, LookingForCarPriceDialog.class) == null);
        OrderInfoResponse order = api().getOrderInfo(uid).blockingGet();
        // The server's new cost must equal the price the dialog showed, and its added cost must be
        // the difference: with a cost of 87 and a raised price of 90, the added cost is 3.
        assertEquals(raised, order.getOrderCost(), 0);
        assertEquals(raised - cost, order.getAddCost(), 0);
        assertEquals(0, raised % 5);
    }

    /** The map model of a details screen. */
    private static GoogleMap map(OrderDetailsFragment details) {
        // One-element array because the lambda cannot assign a local variable. It stays null
        // unless idle runs the map callback.
        GoogleMap[] map = {null};
        ((MapView) details.getView().findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static Marker car(GoogleMap map) {
        // The car marker is told apart from the other markers by its car_map icon resource.
        for (Marker marker : map.getMarkers()) if (marker.getIcon().resourceId == R.drawable.car_map) return marker;
        return null;
    }

    /** Like until, for what comes with the car's position, which the app asks for every 5 s of real time. */
    private static void untilCar(String what, BooleanSupplier done) {
        // 12 s of wall time covers two of the 5 s position requests with room to spare; idle on
        // each turn lets their answers be handled.
        long end = System.currentTimeMillis() + 12_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle();
        assertTrue(what, done.getAsBoolean());
    }

    @Test
    public void detailsShowTheRouteAndTheCarAndCallTheDispatcher() {
        ActivityController<MainActivity> screen = openLoggedIn();
        MainActivity main = screen.get();
        String uid = TaxiClient.makeOrder(api());
        server.advanceOrder(uid, "CarFound");
        click(row(myOrders(main), R.id.activeOrdersList, 0));
        OrderDetailsFragment details = await(main, OrderDetailsFragment.class);
        GoogleMap map = map(details);
        // The drawn route must be a single polyline of more than two points, so it is more than a
        // straight line between the ends.
        until("the route drawn", () -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().size() > 2);
        untilCar("the car on the map", () -> car(map) != null);

        server.advanceOrder(uid, "Running");   // the car at the pickup; the server pushes the new state, the route is drawn again
        push(uid);
        // The position check waits for a later car position, latitude 50.4482, with the marker
        // still there after the route is drawn again.
        untilCar("the car stays on the map and moves", () -> car(map) != null && car(map).getPosition().latitude == 50.4482);

        // Registers a handler for dial intents with the tel scheme before the tap, so the call
        // intent can be started.
        installed(Intent.ACTION_DIAL, "tel");
        click(details.getView().findViewById(R.id.btnCallToDispatcher));
        await(main, CallDetailsDialog.class);
        screen.recreate();   // the phone turns: the system builds the phone list again
        // The dialog is looked up on the recreated activity from the controller; main is the
        // instance destroyed by the recreate.
        CallDetailsDialog phones = await(screen.get(), CallDetailsDialog.class);
        RecyclerView rows = (RecyclerView) dialogView(phones, R.id.rv_order_detail_call_phones);
        until("the dispatchers listed", () -> rows.getChildCount() == 2);
        click(rows.getChildAt(0));
        // Tapping the first dispatcher row must start a dial intent with that number, not place
        // the call.
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:380441234567", call.getDataString());
    }

    private String executedTrip() {
        String uid = TaxiClient.makeOrder(api());
        server.advanceOrder(uid, "CarFound");
        // CarFound comes first so the order reaches Executed through a car having been assigned.
        server.advanceOrder(uid, "Executed");
        return uid;
    }

    @Test
    public void aTripIsRatedWithStarsAndAComment() {
        MainActivity main = loggedIn();
        String uid = executedTrip();
        AllOrdersFragment orders = myOrders(main);
        click(row(orders, R.id.historyOrdersList, 0));
        OrderDetailsFragment details = await(main, OrderDetailsFragment.class);
        // The panel switch is tapped before the rate button is used.
        click(details.getView().findViewById(R.id.minimizationSwitch));
        click(details.getView().findViewById(R.id.rateOrderButton));

        View rating = await(main, RateOrderFragment.class).getView();
        // Child 3 is the fourth star, so the saved rating must be 4.
        click(((ViewGroup) rating.findViewById(R.id.rate_order_starts_linearLayout)).getChildAt(3));
        type(rating.findViewById(R.id.rate_order_comment_editText), "Quick and clean");
        // The 15 characters of "Quick and clean" leave 105 of a 120-character limit.
        assertEquals("105 characters left", text(rating.findViewById(R.id.rate_order_comment_length_textView)));
        click(rating.findViewById(R.id.rate_order_save_button));
        // After the save, the info dialog is confirmed and the user returns to the details screen.
        click(dialogView(await(main, InfoDialog.class), R.id.dialog_info_okButton));
        OrderInfoResponse trip = api().getOrderInfo(uid).blockingGet();
        assertEquals(4, trip.getRating());
        assertEquals("Quick and clean", trip.getRatingComment());
        await(main, OrderDetailsFragment.class);
    }

    @Test
    public void myOrdersListsCurrentOrdersAndTripsAndHidesATrip() {
        MainActivity main = loggedIn();
        executedTrip();
        executedTrip();
        TaxiClient.makeOrder(api());
        AllOrdersFragment orders = myOrders(main);
        row(orders, R.id.activeOrdersList, 0);
        // Only the one order still in progress is listed as current; the two executed trips go to
        // history.
        assertEquals(1, ((RecyclerView) orders.getView().findViewById(R.id.activeOrdersList)).getChildCount());
        click(row(orders, R.id.historyOrdersList, 1).findViewById(R.id.ibMenu));
        // Deleting the second trip goes through the popup menu and then a confirmation.
        choose(R.id.delete_order);
        click(dialogView(await(main, ConfirmDialog.class), R.id.bOk));
        until("one trip left", () -> ((RecyclerView) orders.getView().findViewById(R.id.historyOrdersList)).getChildCount() == 1);
        // Hiding one trip must leave one executed order in the server's history as well as one row
        // in the list.
        assertEquals(1, api().getOrderHistory(49, 0, "Executed").blockingGet().size());
    }

    /** Taps the item of the popup menu shown last. */
    private void choose(int itemId) {
        // The popup menu is the shadow application's latest popup window. Its content is a
        // ListView of MenuItems, and the item with the wanted id is clicked.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) list.performItemClick(list.getChildAt(i), i, i);
        }
        idle();
    }

    @Test
    public void anOrderStatePushNotifiesAndTheNotificationOpensTheOrder() {
        loggedIn();
        String uid = TaxiClient.makeOrder(api());
        server.advanceOrder(uid, "CarFound");
        push(uid);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until("a notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        // After the push, the first posted notification is the car-found one, on the car_found
        // channel.
        Notification carFound = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("car_found", carFound.getChannelId());
        // The intent saved in the notification's content PendingIntent starts MainActivity, which
        // must open the details of that same order.
        MainActivity opened = start(MainActivity.class, shadowOf(carFound.contentIntent).getSavedIntent());
        assertEquals(uid, await(opened, OrderDetailsFragment.class).getOrderUid());
    }

    @Test
    public void theServiceKeepsMyOrdersCurrentWithOnePollingLoop() {
        MainActivity main = loggedIn();
        // Logging in must have started ServerStateRequestsService. Its start intent is reused
        // below to build the service with the same intent.
        Intent polling = shadowOf(app).getNextStartedService();
        assertEquals(ServerStateRequestsService.class.getName(), polling.getComponent().getClassName());
        String uid = TaxiClient.makeOrder(api());
        AllOrdersFragment orders = myOrders(main);
        // Before a car is found, the row shows no car info.
        assertFalse(row(orders, R.id.activeOrdersList, 0).findViewById(R.id.item_fragment_all_orders_carInfoText).isShown());

        ServiceController<ServerStateRequestsService> service =
                Robolectric.buildService(ServerStateRequestsService.class, polling).create().startCommand(0, 1);
        server.advanceOrder(uid, "CarFound");
        String car = api().getOrderInfo(uid).blockingGet().getOrderCarInfo();
        until("the car shows in My orders", () ->
                car.equals(text(row(orders, R.id.activeOrdersList, 0).findViewById(R.id.item_fragment_all_orders_carInfoText))));

        // A second start command, start id 2, is what the service gets when the app returns to the
        // foreground. Ten seconds must then log one or two list polls; more would mean the second
        // start added polls beyond one loop's.
        int polls = pollsIn10s(() -> service.startCommand(0, 2));   // the app comes back to the foreground
        assertTrue("polls in 10 s: " + polls, polls >= 1 && polls <= 2);
    }

    /** The order-list polls in the stand-in's request log while the looper runs 10 s from what starts. */
    private static int pollsIn10s(Runnable start) {
        PrintStream out = System.out;
        AtomicInteger polls = new AtomicInteger();
        // System.out is wrapped to count every logged line of the order-list request while still
        // printing it; the finally block restores the real stream even when the run throws.
        System.setOut(new PrintStream(out, true) {
            @Override public void println(String line) {
                if (line.contains("GET /taxi/api/v2.0/weborders?")) polls.incrementAndGet();
                super.println(line);
            }
        });
        try {
            start.run();
            // 100 steps of 100 ms advance the main looper by 10 s of its clock. Each step also
            // waits 20 ms of real time.
            for (int i = 0; i < 100; i++) idleFor(100);
            // A final zero-length step runs whatever became due at the end of the 10 s.
            idleFor(0);
        } finally {
            System.setOut(out);
        }
        return polls.get();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs what falls due, then gives other
        // threads 20 ms of real time to finish work and post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

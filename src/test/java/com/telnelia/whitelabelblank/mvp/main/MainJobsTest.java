/*
 * Exercises MainActivity end to end through the helpers inherited from JobTest, against a test
 * server. The tests walk the bottom bar, deliver an FCM push from a background thread and check
 * that navigation calls arrive on the main looper, start the activity with no stored server url,
 * and follow a tapped rating notification into the rating and order details screens.
 */
package com.telnelia.whitelabelblank.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment;
import com.telnelia.whitelabelblank.contactus.SettingsFragment;
import com.telnelia.whitelabelblank.contactus.WebViewFragment;
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.notifications.channel.RatingOrderChannel;
import com.telnelia.whitelabelblank.order.NewOrderFragment;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import ua.com.evos.taxi312.R;

/** The main screen: its bottom bar, pushes and logouts from other threads, a session without a server url, and the
 * notification of an executed order. */
public class MainJobsTest extends JobTest {
    @Test
    public void theBottomBarOpensEachSection() {
        MainActivity main = loggedIn();
        await(main, NewOrderFragment.class);
        click(main, R.id.activity_main_myOrdersButton);
        await(main, AllOrdersFragment.class);
        click(main, R.id.activity_main_profileButton);
        await(main, ProfileFragment.class);
        click(main, R.id.activity_main_settingsButton);
        await(main, SettingsFragment.class);
        click(main, R.id.fragment_settings_aboutUs);   // a screen on the back stack
        await(main, WebViewFragment.class);
        click(main, R.id.activity_main_newOrderButton);
        await(main, NewOrderFragment.class);
        // Pressing New order drops what was pushed: neither the settings section nor the web
        // screen opened over it remains shown.
        assertNull(shown(main, SettingsFragment.class));
        assertNull(shown(main, WebViewFragment.class));
    }

    @Test
    public void aPushAndALogoutOnOtherThreadsReachTheScreenOnTheMainThread() throws InterruptedException {
        MainActivity main = loggedIn();
        List<String> calls = new ArrayList<>();
        // Replaces the presenter's view with a proxy that logs each navigation call and tags it
        // when it arrives off the main looper, so the untagged expected list below proves both
        // calls reached the main thread.
        main.presenter.attachView((MainNavigationListener) Proxy.newProxyInstance(MainNavigationListener.class.getClassLoader(),
                new Class<?>[]{MainNavigationListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
                    return null;
                }));
        session.setToken("revoked");   // the pushed order's load gets a 401, which logs out on the request's thread
        Bundle data = new Bundle();
        // The push's data fields, as WLFirebaseService reads them from the RemoteMessage bundle.
        data.putString("push_type", "0");
        data.putString("dispatching_order_uid", "some-order");
        data.putString("cancellation_reason", "1");
        WLFirebaseService fcm = Robolectric.buildService(WLFirebaseService.class).create().get();
        Thread delivery = new Thread(() -> fcm.onMessageReceived(new RemoteMessage(data)));   // FCM's own thread
        delivery.start();
        // join() only waits for onMessageReceived to return; the order load and the logout it
        // triggers finish later, hence the polling below.
        delivery.join();
        // Either form ends the wait, so a logout on the wrong thread stops the loop at once and
        // then fails the exact assertion instead of timing out.
        until("logged out", () -> calls.contains("logout") || calls.contains("logout off the main thread"));
        // Exactly two calls, in this order, neither of them tagged.
        assertEquals(List.of("showPayError", "logout"), calls);
    }

    @Test
    public void aSessionWithoutAServerUrlIsReported() {
        // appLogin stores a logged-in session for the app; overwriting the saved url with null
        // then leaves that session without a server.
        TaxiClient.appLogin(server);
        new SharedPrefsUrlStorage(app).saveUrl(null);
        // no api can be built without the url; the crash report goes out first
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
        // ShadowLog captures what is logged under the Crashlytics tag; the report is matched by
        // its exact message, so changing that message breaks this check.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable != null && "provider.url is null".equals(log.throwable.getMessage())));
    }

    @Test
    public void theNotificationOfAnExecutedOrderOpensItsDetailsAndTheRating() {
        loggedIn();
        // makeOrder creates an order through the api and returns its uid; the server then moves it
        // through two states so that it ends executed.
        String uid = TaxiClient.makeOrder(api());
        server.advanceOrder(uid, "CarFound");
        server.advanceOrder(uid, "Executed");
        new RatingOrderChannel(app).show(uid);   // as the app posts it when the order is executed
        // Takes the PendingIntent of the first posted notification and reads back the Intent saved
        // in it, which is what a tap would deliver.
        Intent tapped = shadowOf(shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();

        // The activity is started with that intent, so it must route itself to the rating screen,
        // passing the uid under the "order id" argument.
        MainActivity main = start(MainActivity.class, tapped);
        RateOrderFragment rate = await(main, RateOrderFragment.class);
        assertEquals(uid, rate.requireArguments().getString("order id"));
        // Back from the rating lands on the order's details, so these sit under the rating on the
        // back stack.
        main.onBackPressed();
        assertEquals(uid, await(main, OrderDetailsFragment.class).requireArguments().getString("order id"));
    }
}

/*
 * Feeds RemoteMessage pushes to a WLFirebaseService built by Robolectric and injected from
 * MainApplication's push component. It then reads the results from the shadow NotificationManager
 * and from a TestObserver on the service's pushBroadcaster. setUp keeps a fixed order: the server
 * is started and logged into, its url and the token are stored, the component is rebuilt, and only
 * then is the service injected and observed. Each test sends pushes and checks notification
 * channel, text and intent extras, or checks that nothing appears at all.
 */
package com.telnelia.whitelabelblank.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenStore;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.push.TaxiClient;
import io.reactivex.observers.TestObserver;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** Push messages through the app's FCM service, injected by the app's own component against the taxi stand-in: the bonus
 * and add-cost pushes, a logged-out client and a new token (an order-state push is in ActiveOrderJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class WLFirebaseServiceTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
    private StubServer server;
    private WLFirebaseService service;
    /**
     * Collects every in-app broadcast from its subscription in setUp onward.
     */
    private TestObserver<Map<String, String>> inApp;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        String token = TaxiClient.login(server);
        new SharedPrefsUrlStorage(app).saveUrl(server.taxiUrl());
        session.setToken(token);
        session.setCity("Kyiv");
        // Rebuilt only after the url and session are written, so they are in place when the
        // component is built.
        app.initDependencies();
        service = Robolectric.buildService(WLFirebaseService.class).create().get();
        app.getPushServiceComponent().inject(service);
        inApp = service.pushBroadcaster.observe().test();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void receive(String... keyValues) {
        Bundle data = new Bundle();
        // Takes arguments as key, value pairs, so ("push_type", "1") becomes one entry; an odd
        // count throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        service.onMessageReceived(new RemoteMessage(data));
    }

    private List<Notification> notifications() {
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void bonusAndAddCostPushesNotify() {
        // push_type 1 with bonus 12.5 is expected on the bonus channel, with the amount shown to
        // two decimals as 12.50 and a content intent carrying the bonus extra.
        receive("push_type", "1", "bonus", "12.5");
        Notification orderBonus = notifications().get(0);
        assertEquals("bonus", orderBonus.getChannelId());
        assertEquals("You got 12.50 bonuses for your trip", orderBonus.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("bonus", shadowOf(orderBonus.contentIntent).getSavedIntent().getStringExtra("bonus"));
        // Cleared between pushes so that get(0) is the notification of the next push alone.
        manager.cancelAll();
        receive("push_type", "2", "bonus", "50");
        assertEquals("Welcome bonus", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        manager.cancelAll();
        receive("push_type", "3");
        assertEquals("add_recommended_cost", notifications().get(0).getChannelId());
    }

    @Test
    public void ignoredWhenLoggedOut() {
        // With the session cleared, neither a push_type 3 nor a push_type 0 push may post a
        // notification or broadcast anything in-app.
        session.clear();
        receive("push_type", "3");
        receive("push_type", "0", "dispatching_order_uid", "x", "cancellation_reason", "1");
        assertTrue(notifications().isEmpty());
        inApp.assertNoValues();
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("new-fcm-token");
        // Read back through a fresh FirebaseTokenStore, so the token must have reached storage and
        // not only memory.
        assertEquals("new-fcm-token", new FirebaseTokenStore(app).getToken());
    }
}

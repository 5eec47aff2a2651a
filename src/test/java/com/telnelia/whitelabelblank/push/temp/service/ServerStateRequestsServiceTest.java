/*
 * Runs ServerStateRequestsService against a StubServer on Robolectric's main looper to check that
 * a failed poll is retried. setUp logs in, places one order and saves the server url and city.
 * start then sets the session token, rebuilds the app component, gets the component's order store
 * through an injected WLFirebaseService, and starts the service. The test reads the looper's next
 * scheduled task for the retry delay, and the order store to see a later poll succeed.
 */
package com.telnelia.whitelabelblank.push.temp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.OrderStore;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The polling service, injected by the app's own component against the taxi stand-in, after a failed poll (its
 * polls that succeed are in ActiveOrderJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ServerStateRequestsServiceTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
    private StubServer server;
    private String token;
    private String uid;
    /**
     * The component's store, filled by the service's polls; null until start runs.
     */
    private OrderStore orders;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        token = TaxiClient.login(server);
        // Placed with a valid token before any session token is set, so the order exists on the
        // server whatever token the service later polls with.
        uid = TaxiClient.makeOrder(TaxiClient.api(server, token));
        new SharedPrefsUrlStorage(app).saveUrl(server.taxiUrl());
        session.setCity("Kyiv");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in with the token, rebuilds the app's component and starts the service; keeps the component's order store. */
    private void start(String sessionToken) {
        session.setToken(sessionToken);
        app.initDependencies();
        // Never started as a service; it only receives the component's injections so the test can
        // read orderModel, the store the service is expected to fill.
        WLFirebaseService probe = new WLFirebaseService();
        app.getPushServiceComponent().inject(probe);
        orders = probe.orderModel;
        Robolectric.buildService(ServerStateRequestsService.class, new Intent()).create().startCommand(0, 1);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 500 times, 10 ms apart (about five seconds), running main-looper tasks each
        // time; it returns without failing when time runs out, so the following assertion reports
        // the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Milliseconds until the service's next poll; not above 0 while none is scheduled. */
    private static long nextPollIn() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    private Order.ExecutionStatus status() {
        Order order = orders.getOrder(uid);
        return order == null ? null : order.getExecutionStatus();
    }

    @Test
    public void pollsAgainAfterAFailedRequest() throws InterruptedException {
        start("no-such-token");   // 401: the app logs out, the poll fails
        await(() -> nextPollIn() > 0);
        // The retry is expected exactly 5000 ms after the failed poll.
        assertEquals(5000, nextPollIn());
        // A valid token is restored before the clock reaches the retry, so the next poll can
        // succeed.
        session.setToken(token);
        // Moves the looper clock 5000 ms forward so the scheduled poll runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        await(() -> status() != null);
        assertEquals(Order.ExecutionStatus.SearchesForCar, status());
    }
}

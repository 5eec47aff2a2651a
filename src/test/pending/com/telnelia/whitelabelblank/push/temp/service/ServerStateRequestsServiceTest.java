package com.telnelia.whitelabelblank.push.temp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.di.component.ServiceInjector;
import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderHistoryProvider;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerStateRequestsServiceTest {
    private final InMemoryOrderStore orders = new InMemoryOrderStore();
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Order.ExecutionStatus status(String uid) {
        Order order = orders.getOrder(uid);
        return order == null ? null : order.getExecutionStatus();
    }

    @Test
    public void serviceReloadsTheOrdersEvery5Seconds() throws InterruptedException {
        WebOrdersAPI api = TaxiClient.api(server, TaxiClient.login(server));
        String uid = TaxiClient.makeOrder(api);
        ((MainApplication) RuntimeEnvironment.getApplication()).setPushServiceComponent(new ServiceInjector() {
            @Override public void inject(ServerStateRequestsService s) {
                ServerStateRequestsServiceInjector.injectService(s, new ServerStatePresenter(orders, new WebOrderHistoryProvider(api, orders)));
            }
            @Override public void inject(WLFirebaseService s) { }
            @Override public FirebaseTokenSource getFirebaseTokenSource() { return null; }
            @Override public OrderStatusSource getOrderStatusSource() { return null; }
        });
        Robolectric.buildService(ServerStateRequestsService.class, new Intent()).create().startCommand(0, 1);
        await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);   // the next poll is due
        assertEquals(Order.ExecutionStatus.SearchesForCar, status(uid));
        server.advanceOrder(uid, "CarFound");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(Order.ExecutionStatus.SearchesForCar, status(uid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> status(uid) == Order.ExecutionStatus.CarFound);
        assertEquals(Order.ExecutionStatus.CarFound, status(uid));
    }

    @Test
    public void pollsAgainAfterAFailedRequest() throws InterruptedException {
        List<Integer> retries = new ArrayList<>();
        WebOrdersAPI unauthorized = TaxiClient.api(server, "no-such-token");
        new ServerStatePresenter(orders, new WebOrderHistoryProvider(unauthorized, orders)).attachView(retries::add);
        await(() -> !retries.isEmpty());
        assertEquals(List.of(5000), retries);
    }
}

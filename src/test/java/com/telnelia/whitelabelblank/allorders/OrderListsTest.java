/*
 * Drives the order-loading interactors against TaxiFixture's server and checks what lands in an
 * InMemoryOrderStore. It checks which orders are active or history, and how OrderComparator ranks
 * them. Orders are created and moved through statuses on the server with advanceOrder. They are
 * then loaded through WebOrderHistoryProvider (and WebOrderLoader) before the store is read
 * synchronously.
 */
package com.telnelia.whitelabelblank.allorders;

import static org.junit.Assert.assertEquals;

import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderHistoryProvider;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders where ActiveOrderJobsTest does not go: a cancelled order, and the order of the rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    /**
     * JUnit makes a new instance for each test, so each test logs in to its own server.
     */
    private final TaxiFixture taxi = new TaxiFixture();
    private final InMemoryOrderStore store = new InMemoryOrderStore();

    @After
    public void stop() {
        taxi.stop();
    }

    private static List<String> uids(List<Order> orders) {
        List<String> uids = new ArrayList<>();
        for (Order order : orders) uids.add(order.getOrderUID());
        return uids;
    }

    /**
     * Sorts a copy, so the list emitted by the store is left as it came.
     */
    private static List<String> sorted(List<Order> orders) {
        List<Order> list = new ArrayList<>(orders);
        list.sort(new OrderComparator());
        return uids(list);
    }

    /**
     * CarFound and then Executed turn the order into a finished trip.
     */
    private String executed(String requiredTime) {
        String uid = taxi.order(requiredTime, Payment.Companion.createCash());
        taxi.server.advanceOrder(uid, "CarFound");
        taxi.server.advanceOrder(uid, "Executed");
        return uid;
    }

    @Test
    public void aCancelledOrderIsNeitherCurrentNorHistory() {
        String searching = taxi.order();
        String canceled = taxi.order();
        taxi.server.advanceOrder(canceled, "Canceled");
        new WebOrderHistoryProvider(taxi.api, store).loadOrderHistory().blockingGet();
        // The cancelled order is loaded on its own too, so it stays out of both lists even when
        // fetched directly.
        new WebOrderLoader(taxi.api, store).loadOrder(canceled).blockingGet();

        // Only the order that is still searching counts as current.
        assertEquals(Arrays.asList(searching), uids(store.observeActiveOrders().blockingFirst()));
        assertEquals(0, store.observeHistoryOrders().blockingFirst().size());
    }

    @Test
    public void preOrdersGoLastAndTheNewestTripFirst() {
        // The orders are made in an order other than the expected one, so the assertions test the
        // comparator rather than the creation order.
        String later = taxi.order(TaxiFixture.inMinutes(120), Payment.Companion.createCash());
        String now = taxi.order();
        String soon = taxi.order(TaxiFixture.inMinutes(20), Payment.Companion.createCash());
        String tripNow = executed(null);
        String trip40 = executed(TaxiFixture.inMinutes(40));
        String trip60 = executed(TaxiFixture.inMinutes(60));

        new WebOrderHistoryProvider(taxi.api, store).loadOrderHistory().blockingGet();

        // Expected: the 20-minute pre-order, then the immediate order, then the 120-minute
        // pre-order.
        assertEquals(Arrays.asList(soon, now, later), sorted(store.observeActiveOrders().blockingFirst()));
        // History goes by required time, newest first: 60 minutes, then 40, then the immediate
        // trip.
        assertEquals(Arrays.asList(trip60, trip40, tripNow), sorted(store.observeHistoryOrders().blockingFirst()));
    }
}

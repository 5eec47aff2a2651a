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

/** My orders (J16): what the order store lists as current and as history, and in which order the adapters show them. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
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

    private static List<String> sorted(List<Order> orders) {
        List<Order> list = new ArrayList<>(orders);
        list.sort(new OrderComparator());
        return uids(list);
    }

    private String executed(String requiredTime) {
        String uid = taxi.order(requiredTime, Payment.Companion.createCash());
        taxi.server.advanceOrder(uid, "CarFound");
        taxi.server.advanceOrder(uid, "Executed");
        return uid;
    }

    @Test
    public void loadedOrdersSplitIntoCurrentAndHistory() {
        String searching = taxi.order();
        String found = taxi.order();
        taxi.server.advanceOrder(found, "CarFound");
        String done = executed(null);
        String canceled = taxi.order();
        taxi.server.advanceOrder(canceled, "Canceled");

        new WebOrderHistoryProvider(taxi.api, store).loadOrderHistory().blockingGet();
        new WebOrderLoader(taxi.api, store).loadOrder(canceled).blockingGet();

        List<String> active = uids(store.observeActiveOrders().blockingFirst());
        assertEquals(2, active.size());
        assertEquals(true, active.containsAll(Arrays.asList(searching, found)));
        assertEquals(Arrays.asList(done), uids(store.observeHistoryOrders().blockingFirst()));
    }

    @Test
    public void preOrdersGoLastAndTheNewestTripFirst() {
        String later = taxi.order(TaxiFixture.inMinutes(120), Payment.Companion.createCash());
        String now = taxi.order();
        String soon = taxi.order(TaxiFixture.inMinutes(20), Payment.Companion.createCash());
        String tripNow = executed(null);
        String trip40 = executed(TaxiFixture.inMinutes(40));
        String trip60 = executed(TaxiFixture.inMinutes(60));

        new WebOrderHistoryProvider(taxi.api, store).loadOrderHistory().blockingGet();

        assertEquals(Arrays.asList(soon, now, later), sorted(store.observeActiveOrders().blockingFirst()));
        assertEquals(Arrays.asList(trip60, trip40, tripNow), sorted(store.observeHistoryOrders().blockingFirst()));
    }

    @Test
    public void aHiddenTripLeavesTheHistory() {
        String kept = executed(null);
        String hidden = executed(null);
        List<List<Order>> shown = new ArrayList<>();
        OrdersPresenter presenter = new OrdersPresenter(store, new WebOrderHistoryProvider(taxi.api, store), taxi.api);
        presenter.attachView(new OrdersPresenter.OrdersView() {
            @Override public void showHistoryOrders(List<Order> orders) { shown.add(orders); }
            @Override public void showActiveOrders(List<Order> orders) { }
            @Override public void onHistoryLoaded() { }
            @Override public void onActiveLoaded() { }
            @Override public void hideProgress() { }
        });
        assertEquals(2, shown.get(shown.size() - 1).size());

        presenter.deleteOrder(hidden);
        assertEquals(Arrays.asList(kept), uids(shown.get(shown.size() - 1)));
    }
}

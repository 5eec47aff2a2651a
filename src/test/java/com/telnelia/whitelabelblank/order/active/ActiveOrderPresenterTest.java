/*
 * Drives ActiveOrderPresenter against the TaxiFixture server through one shared
 * InMemoryOrderStore: WebOrderLoader writes server state into that store, and WebOrderCanceller
 * sends cancels. Each test places orders on the fixture, moves their status on the server,
 * attaches a Screen that records view calls, and checks the last call recorded. Every presenter
 * built by presenter() shares the store, the loader and the bonusSyncs counter. So an order loaded
 * once is seen by every presenter, and a bonus sync from any of them adds to the same count.
 */
package com.telnelia.whitelabelblank.order.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderCanceller;
import com.telnelia.whitelabelblank.interactor.order.impl.WebOrderLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The looking-for-car screen where ActiveOrderJobsTest does not go: an order cancelled by the server, a pre-order,
 * a bonus-paid order, and a cancel the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ActiveOrderPresenterTest {
    private final TaxiFixture taxi = new TaxiFixture();
    /**
     * One store for the whole test: the loader writes into it and every presenter from presenter()
     * reads from it.
     */
    private final InMemoryOrderStore store = new InMemoryOrderStore();
    private final WebOrderLoader loader = new WebOrderLoader(taxi.api, store);
    /**
     * Counts calls of the bonus-sync callback given to every presenter; it is never reset within a
     * test, so checking for 0 only holds for orders attached before any bonus-paid one.
     */
    private int bonusSyncs;

    @After
    public void stop() {
        taxi.stop();
    }

    private ActiveOrderPresenter presenter() {
        // The canceller needs a form filler; these tests never check the form, so all three
        // methods do nothing.
        OrderFormFiller draft = new OrderFormFiller() {
            @Override public void fillFormById(String orderId) { }
            @Override public void fillForm(Order order) { }
            @Override public void fillFormReversed(Order order) { }
        };
        return new ActiveOrderPresenter(store, new WebOrderCanceller(taxi.api, draft), taxi.schedulers, loader, () -> bonusSyncs++);
    }

    /** Records the screen's calls. */
    static final class Screen implements ActiveOrderPresenter.OrderView {
        final String uid;
        final List<String> calls = new ArrayList<>();
        Screen(String uid) { this.uid = uid; }
        @Override public void showOrderDetails(String orderUID) { calls.add("orderDetails " + orderUID); }
        @Override public void showEta(DateTime requiredTime) { }
        @Override public void hideEta() { }
        @Override public void showOrder(Order order) { }
        @Override public void dismissCancelDialog() { calls.add("hideDialog"); }
        @Override public void showProgress() { calls.add("progress"); }
        /**
         * hideProgress is recorded as "button" and closeOrderScreen as "newOrder"; the tests
         * assert on these recorded names, not on the method names.
         */
        @Override public void hideProgress() { calls.add("button"); }
        @Override public void showCancelError() { calls.add("cancelError"); }
        @Override public void closeOrderScreen() { calls.add("newOrder"); }
        @Override public void showSearching() { calls.add("searching"); }
        @Override public void showWaitingCarSearch(Order order) { calls.add("waiting"); }
        @Override public String getOrderId() { return uid; }
        /**
         * Throws IndexOutOfBoundsException when nothing was recorded, so an assertion on it also
         * fails if the presenter showed nothing.
         */
        String last() { return calls.get(calls.size() - 1); }
    }

    @Test
    public void otherStatusesMoveTheScreenOn() {
        String uid = taxi.order();
        Screen screen = new Screen(uid);
        presenter().attachView(screen);
        taxi.server.advanceOrder(uid, "Canceled");
        // The server's Canceled status reaches the store only when the loader fetches it; the
        // presenter attached above is expected to answer it with closeOrderScreen.
        loader.loadOrder(uid).blockingGet();
        assertEquals("newOrder", screen.last());

        // An order due in 120 minutes and paid in cash is expected to end on the waiting screen
        // without touching the bonus count.
        Screen preorder = new Screen(taxi.order(TaxiFixture.inMinutes(120), Payment.Companion.createCash()));
        presenter().attachView(preorder);
        assertEquals("waiting", preorder.last());
        assertEquals(0, bonusSyncs);

        taxi.server.setBonuses(taxi.phone, 1000);
        presenter().attachView(new Screen(taxi.order(null, Payment.Companion.createBonus())));
        assertTrue(bonusSyncs > 0);   // a bonus-paid order refreshes the bonus balance
    }

    @Test
    public void aRefusedCancelShowsTheRefusal() {
        String running = taxi.order();
        // The order is moved through CarFound to Running, where the test expects the server to
        // refuse the cancel.
        taxi.server.advanceOrder(running, "CarFound");
        taxi.server.advanceOrder(running, "Running");
        Screen runningScreen = new Screen(running);
        ActiveOrderPresenter presenter = presenter();
        presenter.attachView(runningScreen);
        presenter.cancelCurrentOrder();
        // The refusal must be the last call; hideProgress only has to appear somewhere, in any
        // order.
        assertEquals("cancelError", runningScreen.last());
        assertTrue(runningScreen.calls.contains("button"));
    }
}

package com.telnelia.whitelabelblank.interactor.order.impl;

import static org.junit.Assert.assertEquals;

import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.orderrepo.InMemoryOrderStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;

/** Cancelling an order (J12, J14) and rating a trip (J15) against the taxi stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CancelAndRateTest {
    private final TaxiFixture taxi = new TaxiFixture();
    final List<String> filled = new ArrayList<>();
    private final OrderFormFiller draft = new OrderFormFiller() {
        @Override public void fillFormById(String orderId) { filled.add(orderId); }
        @Override public void fillForm(Order order) { }
        @Override public void fillFormReversed(Order order) { }
    };

    @After
    public void stop() {
        taxi.stop();
    }

    @Test
    public void cancelCopiesTheOrderToTheDraftAndMapsTheRefusals() {
        WebOrderCanceller canceller = new WebOrderCanceller(taxi.api, draft);
        String searching = taxi.order();
        String running = taxi.order();
        taxi.server.advanceOrder(running, "CarFound");
        taxi.server.advanceOrder(running, "Running");

        assertEquals(1, canceller.cancelOrder(searching).blockingGet().getOrderClientCancelResult());
        assertEquals(Arrays.asList(searching), filled);
        canceller.cancelOrder(running).test().assertError(OrderCanceller.CancelNotAllowedException.class);   // result 2
        canceller.cancelOrder(searching).test().assertError(OrderCanceller.CancelRejectedException.class);   // result 0
    }

    @Test
    public void ratingIsSentForAFinishedTripOnly() {
        String trip = taxi.order();
        taxi.server.advanceOrder(trip, "CarFound");
        taxi.server.advanceOrder(trip, "Executed");
        WebOrderRatingSource rating = new WebOrderRatingSource(taxi.api);

        rating.rateOrder(RuntimeEnvironment.getApplication(), trip, 4, "Fine").blockingGet();
        Order rated = new WebOrderLoader(taxi.api, new InMemoryOrderStore()).loadOrder(trip).blockingGet();
        assertEquals(Integer.valueOf(4), rated.getTaxiColumn());
        assertEquals("Fine", rated.getAppToken());

        rating.rateOrder(RuntimeEnvironment.getApplication(), taxi.order(), 5, "").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(HttpException.class);
    }
}

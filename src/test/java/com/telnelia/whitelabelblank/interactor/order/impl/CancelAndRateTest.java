/*
 * Checks how cancelling an order and rating a trip are refused, over TaxiFixture's server and api.
 * Orders are made through the fixture and moved between states on its server with advanceOrder
 * before the canceller or the rating source is called. The form filler handed to the canceller
 * does nothing, so these tests observe only the errors emitted.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.model.order.Order;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;

/** What ActiveOrderJobsTest does not reach of cancelling an order and rating a trip: the refusals. */
@RunWith(RobolectricTestRunner.class)
public class CancelAndRateTest {
    private final TaxiFixture taxi = new TaxiFixture();
    /**
     * Each method is empty, so any call the canceller makes on the filler leaves no state behind.
     */
    private final OrderFormFiller draft = new OrderFormFiller() {
        @Override public void fillFormById(String orderId) { }
        @Override public void fillForm(Order order) { }
        @Override public void fillFormReversed(Order order) { }
    };

    @After
    public void stop() {
        // Stops the fixture after each test.
        taxi.stop();
    }

    @Test
    public void cancelRefusalsMapToTheirErrors() {
        WebOrderCanceller canceller = new WebOrderCanceller(taxi.api, draft);
        String running = taxi.order();
        // The order goes through CarFound to Running, a state where cancelling is expected to be
        // refused as not allowed.
        taxi.server.advanceOrder(running, "CarFound");
        taxi.server.advanceOrder(running, "Running");
        String closed = taxi.order();
        // The second order is moved straight to Canceled, so cancelling it again is expected to be
        // rejected.
        taxi.server.advanceOrder(closed, "Canceled");

        // awaitDone bounds each wait to five seconds, so an answer that never comes fails the
        // assertion instead of hanging the test.
        canceller.cancelOrder(running).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(OrderCanceller.CancelNotAllowedException.class);   // result 2
        canceller.cancelOrder(closed).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(OrderCanceller.CancelRejectedException.class);   // result 0
    }

    @Test
    public void ratingAnUnfinishedTripFails() {
        // The order was just made and never finished, so rating it 5 with an empty comment ends in
        // an HTTP error from the server.
        new WebOrderRatingSource(taxi.api).rateOrder(RuntimeEnvironment.getApplication(), taxi.order(), 5, "").test()
                .awaitDone(5, TimeUnit.SECONDS).assertError(HttpException.class);
    }
}

/*
 * Checks how the draft order store becomes the server's requests through WebOrderRequestFactory,
 * and how WebOrderFormFiller fills the draft back from a made order. The constructor fills the
 * session's phone, name and city, then builds the store and factory on it, with a token source
 * that always returns a fixed token. fillDraft sets every field the tests read; requests are
 * turned to JSON with Gson and checked by their wire field names. The second test makes a real
 * order on its StubServer, reads it back, clears the draft and fills it from that order, forwards
 * and reversed.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.order.draft.OrderStoreImpl;
import com.telnelia.whitelabelblank.order.draft.OrderTime;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;
import com.telnelia.whitelabelblank.utils.OrderMapper;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

// The draft order (order/draft) turned into the server's requests, and filled back from an order
@RunWith(RobolectricTestRunner.class)
public class DraftOrderTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own server, stopped in stop().
     */
    private final StubServer server = StubServer.start(0);
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication());
    private final OrderStoreImpl draft;
    private final WebOrderRequestFactory factory;

    /**
     * The session is filled first and only then given to the store and the factory.
     */
    public DraftOrderTest() {
        session.setPhone(WebOrdersTest.PHONE);
        session.setFirstName("Ann");
        session.setCity("ODESSA");
        draft = new OrderStoreImpl(session);
        factory = new WebOrderRequestFactory(draft, session, new AssetAppConfig(RuntimeEnvironment.getApplication()),
                new FirebaseTokenSource() {
                    public String getToken() { return "fcm"; }
                    public void setToken(String t) { }
                });
    }

    @After
    public void stop() {
        server.stop();
    }

    private void fillDraft() {
        // Three waypoints: start, a middle stop with no coordinates, and end.
        draft.setWaypoint(0, WebOrdersTest.FROM);
        draft.setWaypoint(1, new Address("Volodymyrska street", "40", null, null));
        draft.setWaypoint(2, WebOrdersTest.TO);
        draft.setCarOption(CarOption.WAGON);
        draft.setTime(new OrderTime(new DateTime(2030, 5, 1, 9, 30), false));
        draft.setExtraCharge(ExtraChargeType.BAGGAGE, true);
        draft.setPayment(Payment.Companion.createBonus());
        draft.setPrice(120);
        // Added to the draft's add cost, it reaches the update request as add_cost 15.
        draft.changeAddCost(15);
        draft.setWithRecommendedAddCost(true);
        draft.setEntrance("3");
        draft.setComment("ring");
    }

    /**
     * Gson serialises the request using its JSON field names, so the keys read below are the names
     * sent to the server.
     */
    private JsonObject json(com.telnelia.whitelabelblank.model.order.OrderRequest r) {
        return new Gson().toJsonTree(r).getAsJsonObject();
    }

    // route, car type, time, extras, phone, comment, add-cost and card: walked by NewOrderJobsTest
    @Test
    public void bonusesEntranceColumnAndAViaCityOrderReachTheRequest() {
        fillDraft();
        JsonObject order = json(factory.createOrderUpdateRequest().build());
        // With bonus payment the price of 120 is sent as pay_bonuses 120.
        assertEquals(120, order.get("pay_bonuses").getAsDouble(), 0);
        assertEquals(15, order.get("add_cost").getAsDouble(), 0);
        assertTrue(order.get("calc_with_rec_add_cost").getAsBoolean());
        assertEquals("3", order.get("route_address_entrance_from").getAsString());
        assertEquals(2, order.get("taxiColumnId").getAsInt());

        // The same filled draft gives add_cost 0 and calc_with_rec_add_cost false here, though
        // both are set in the draft.
        JsonObject cost = json(factory.createOrderRequest().build());   // the price request leaves the add-cost out
        assertEquals(0, cost.get("add_cost").getAsDouble(), 0);
        assertFalse(cost.get("calc_with_rec_add_cost").getAsBoolean());

        // In TAXIMETER mode the route keeps only its first point, route_undefined turns true and
        // the add cost drops to 0.
        draft.setMode(OrderPresenter.OrderType.TAXIMETER);
        JsonObject city = json(factory.createOrderUpdateRequest().build());
        assertEquals(1, city.getAsJsonArray("route").size());
        assertTrue(city.get("route_undefined").getAsBoolean());
        assertEquals(0, city.get("add_cost").getAsDouble(), 0);
    }

    @Test
    public void repeatAndReturnTripFillTheDraft() {
        // Logs in the session's phone on this test's server, so the made order belongs to it.
        WebOrdersAPI api = WebOrdersTest.login(server, WebOrdersTest.PHONE);
        fillDraft();
        // Cash replaces the bonus payment set by fillDraft, and the later check expects cash to
        // come back.
        draft.setPayment(Payment.Companion.createCash());
        // The update request is the one sent to make the order; the uid it returns is used to read
        // the order back.
        String uid = api.makeOrder(factory.createOrderUpdateRequest().build()).blockingGet().getOrderUid();
        Order order = OrderMapper.INSTANCE.mapOrder(api.getOrderInfo(uid).blockingGet());
        WebOrderFormFiller filler = new WebOrderFormFiller(draft, null, session, null);

        // reset empties the draft, so every value checked below must come from the order.
        draft.reset();
        filler.fillForm(order);
        assertEquals(OrderPresenter.OrderType.ADDRESS, draft.getMode().getValue());
        assertEquals(Arrays.asList("Khreshchatyk street", "Volodymyrska street", "Peremohy avenue"), names());
        assertEquals(CarOption.WAGON, draft.getCarOption().getValue());
        assertFalse(draft.getTime().getValue().getAsap());
        assertEquals(EnumSetOf(ExtraChargeType.BAGGAGE), draft.getExtraCharges().getValue());
        assertEquals("3", draft.getEntrance().getValue());
        assertEquals("ring", draft.getComment().getValue());
        assertEquals(Payment.PayType.CASH, draft.getPayment().getValue().getPayType());
        // The add cost comes back as 0 although the draft sent 15.
        assertEquals(0, draft.getAddCost().getValue(), 0);

        // The reversed fill lists the waypoints end first; the middle stop stays in the middle.
        filler.fillFormReversed(order);
        assertEquals(Arrays.asList("Peremohy avenue", "Volodymyrska street", "Khreshchatyk street"), names());
    }

    private static java.util.EnumSet<ExtraChargeType> EnumSetOf(ExtraChargeType t) {
        return java.util.EnumSet.of(t);
    }

    /**
     * Collects the names of the draft's current waypoints in route order.
     */
    private java.util.List<String> names() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Address a : draft.getWaypoints().getValue()) names.add(a.getName());
        return names;
    }
}

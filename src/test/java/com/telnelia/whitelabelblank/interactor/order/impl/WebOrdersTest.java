/*
 * Makes and prices orders over HTTP on a StubServer's taxi API, through a Retrofit client logged
 * in by SMS code. Field initialisers start the server and log in PHONE, so each test gets a new
 * server and a ready api. WebOrderMaker is given a loader that records the new order's uid and
 * returns a Single that never emits, so a successful makeOrder never completes and tests wait with
 * timeouts. Refusal checks read the class of the first error the maker emits.
 */
package com.telnelia.whitelabelblank.interactor.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.RouteCost;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

// The order is made and priced through the taxi server stand-in (POST api/weborders, api/weborders/cost)
public class WebOrdersTest {
    static final String PHONE = "380501234567";
    static final Address FROM = new Address("Khreshchatyk street", "1", null, null);
    static final Address TO = new Address("Peremohy avenue", "37", null, null);

    private final StubServer server = StubServer.start(0);
    /**
     * Holds every uid WebOrderMaker asks the loader for, in call order.
     */
    private final List<String> loaded = new ArrayList<>();
    private final WebOrdersAPI api = login(server, PHONE);
    /**
     * The never-emitting Single is why a successful makeOrder is awaited with a timeout rather
     * than to completion.
     */
    private final WebOrderMaker maker = new WebOrderMaker(api, uid -> {
        loaded.add(uid);
        return Single.never();
    });

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The token lives in a one-element array because the interceptor is built before login, and a
     * lambda cannot read a local variable that is reassigned later; it puts the array's current
     * value in every request's Authorization header.
     */
    static WebOrdersAPI login(StubServer server, String phone) {
        String[] token = {""};
        WebOrdersAPI api = new Retrofit.Builder().baseUrl(server.taxiUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token[0]).build())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WebOrdersAPI.class);
        // Any error from the code request is swallowed; only the code the server records for the
        // phone is used next.
        api.getSmsCodeToLogin(new GetSmsCodeRequest(phone, 0)).ignoreElement().onErrorComplete().blockingAwait();   // an empty answer
        // The code is read back from the server and the returned access token is stored, so every
        // later call through this api is authorized.
        token[0] = api.loginUsingSmsCode(new SubmitSmsWithTokenRequest(phone, server.lastSmsCode(phone), "fcm")).blockingGet().getAccessToken();
        return api;
    }

    /**
     * Sets the user fields every order needs and no extra charges; callers add the options a case
     * needs before build().
     */
    static OrderRequest.OrderRequestBuilder request(Address... route) {
        return new OrderRequest.OrderRequestBuilder().setUserFullName("Ann").setUserPhone(PHONE).setAppToken("fcm")
                .setRoute(Arrays.asList(route)).setExtraCharges(EnumSet.noneOf(ExtraChargeType.class));
    }

    /**
     * Waits up to five seconds and returns the class of the first error; it throws if the maker
     * emitted no error.
     */
    private Class<?> failure(OrderRequest.OrderRequestBuilder request) {
        return maker.makeOrder(request.build()).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .errors().get(0).getClass();
    }

    @Test
    public void costOfTheRouteWithItsExtras() {
        RouteCost plain = new WebOrderCostEstimator(api).estimateCost(request(FROM, TO).build()).blockingGet();
        // The same route again, this time as a wagon with baggage.
        RouteCost extras = new WebOrderCostEstimator(api).estimateCost(request(FROM, TO).setWagon(true)
                .setExtraCharges(EnumSet.of(ExtraChargeType.BAGGAGE)).build()).blockingGet();
        assertTrue(plain.getOrderCost() > 40);
        // Wagon and baggage together add exactly 25 (15 + 10) to the plain cost, compared within
        // 0.001.
        assertEquals(plain.getOrderCost() + 15 + 10, extras.getOrderCost(), 0.001);
    }

    @Test
    public void createdOrderIsLoadedByItsUid() {
        // A one-second wait is enough for the order to be made and its uid handed to the loader.
        maker.makeOrder(request(FROM, TO).build()).test().awaitDone(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, loaded.size());
    }

    @Test
    public void serverRefusalsMapToTheirErrors() {
        // A route of a single address is refused as a bad request.
        assertEquals(OrderMaker.BadOrderRequestException.class, failure(request(FROM)));
        assertEquals(OrderMaker.BadOrderRequestException.class,
                failure(request(FROM, TO).setReservation(true).setRequiredTime("2001-01-01T10:00:00")));
        assertEquals(OrderMaker.OrderConflictException.class,
                failure(request(FROM, TO).setPayData(Payment.Companion.createBonus(), 100)));
        assertEquals(OrderMaker.OrderForbiddenException.class,
                failure(request(FROM, TO).setPayData(Payment.Companion.createCard("nope", "4111"), 0)));
        server.setBonuses(PHONE, 500);
        // With 500 bonuses set, a bonus payment on an undefined route is still refused, now as
        // access denied.
        assertEquals(OrderMaker.AccessDeniedException.class,
                failure(request(FROM).setRouteUndefined(true).setPayData(Payment.Companion.createBonus(), 100)));
        // One order is made first; the identical request that follows is refused by validation.
        maker.makeOrder(request(FROM, TO).build()).test().awaitDone(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(OrderMaker.OrderValidationException.class, failure(request(FROM, TO)));
        server.setBalance(PHONE, -20);
        // A balance of -20 makes the next order fail for insufficient balance.
        assertEquals(OrderMaker.BalanceInsufficientException.class, failure(request(FROM, TO)));
    }

    @Test
    public void anErrorPageIsPassedOnAsItsHttpError() {   // an answer that is not JSON: the stand-in's 404 page
        // The client points at the map URL and has no token interceptor, so the order request
        // reaches an address that answers with an error page.
        WebOrdersAPI noService = new Retrofit.Builder().baseUrl(server.mapUrl()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(WebOrdersAPI.class);
        Throwable error = new WebOrderMaker(noService, uid -> Single.never()).makeOrder(request(FROM, TO).build()).test()
                .awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        // The 404 reaches the caller as an HttpException carrying that code, not as a JSON parse
        // error.
        assertEquals(404, ((retrofit2.HttpException) error).code());
    }
}

/*
 * Builds the app's WebOrdersAPI through Retrofit against a fresh StubServer and logs a fixed phone
 * in by SMS code in the constructor; tests then place orders synchronously. The Rx io and
 * main-thread schedulers are replaced with trampoline, so each blockingGet and any chain under
 * test runs on the calling thread. Call stop after each test: it shuts the server down and
 * restores the Rx plugins. The OkHttp interceptor reads the token on every request, so the login
 * calls go without Authorization and every later call carries the bearer token.
 */
package com.telnelia.whitelabelblank;

import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/** A client logged in to the taxi stand-in through the app's own WebOrdersAPI, as factory/NetworkModule builds it. */
public final class TaxiFixture {
    public final StubServer server = StubServer.start(0);
    public final String phone = "380501234567";
    public final WebOrdersAPI api;
    /**
     * For code that takes its schedulers explicitly; both schedulers run work at once on the
     * caller.
     */
    public final SchedulerProvider schedulers = new SchedulerProvider() {
        @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @Override public Scheduler mainThreadScheduler() { return Schedulers.trampoline(); }
    };
    private String token;
    /**
     * Counts the orders made, so each route gets its own start address; for example, the third
     * order starts at "From 3".
     */
    private int routes;

    public TaxiFixture() {
        // These handlers are global and hold for every Rx chain in the process until stop resets
        // them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The lambda reads the token at request time, not at build time; it stays null until the
        // login result is stored below.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null
                ? chain.request() : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        api = new Retrofit.Builder().baseUrl(server.taxiUrl()).client(client)
                .addConverterFactory(new Converter.Factory() {   // NetworkModule.ResponseConverterFactory: an empty body is a plain object
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
                        return body -> body.contentLength() == 0 ? new Object() : next.convert(body);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WebOrdersAPI.class);
        // Asks for a code first, so the server holds one for lastSmsCode to return.
        api.getSmsCodeToLogin(new GetSmsCodeRequest(phone, 0)).blockingGet();
        // The token is set only after login, so the login request itself goes out unauthenticated.
        token = api.loginUsingSmsCode(new SubmitSmsWithTokenRequest(phone, server.lastSmsCode(phone), "fcm"))
                .blockingGet().getAccessToken();
    }

    public void stop() {
        server.stop();
        // Runs after the server stops, so the next test starts with the default Rx schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** "yyyy-MM-ddTHH:mm:ss" some minutes from now, the required time of a pre-order */
    public static String inMinutes(int minutes) {
        // Uses the JVM's local clock; called at 12:00:00 with 20, it gives the same date at
        // "T12:20:00".
        return java.time.LocalDateTime.now().plusMinutes(minutes).withNano(0)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Makes an order on a new route by Khreshchatyk; requiredTime "yyyy-MM-ddTHH:mm:ss" makes it a pre-order. */
    public String order(String requiredTime, Payment payment) {
        // Incremented before the build, so the first order's route starts at "From 1".
        routes++;
        // Reservation is true exactly when a required time is given; the pay amount is 100.
        OrderRequest request = new OrderRequest.OrderRequestBuilder().setUserFullName("Client").setUserPhone(phone)
                .setAppToken("fcm").setReservation(requiredTime != null).setRequiredTime(requiredTime)
                .setPayData(payment, 100)
                .setRoute(Arrays.asList(new Address("From " + routes, 50.4482, 30.5236), new Address("To", 50.45, 30.53)))
                .build();
        // Blocks until the server answers and returns the new order's uid.
        return api.makeOrder(request).blockingGet().getOrderUid();
    }

    /**
     * An immediate cash order, with no required time.
     */
    public String order() {
        return order(null, Payment.Companion.createCash());
    }
}

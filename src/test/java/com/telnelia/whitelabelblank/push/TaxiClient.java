package com.telnelia.whitelabelblank.push;

import com.telnelia.whitelabelblank.model.order.OrderRequest;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/** The app's WebOrdersAPI against the server stand-in, as the app builds it, with a client logged in by SMS code. */
public final class TaxiClient {
    /**
     * The phone of login(server), appLogin and every order makeOrder builds.
     */
    public static final String PHONE = "380501234567";

    public static WebOrdersAPI api(StubServer server, String token) {
        // Every request carries "Bearer " plus the token; with an empty token the header is just
        // "Bearer ".
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        return new Retrofit.Builder().baseUrl(server.taxiUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WebOrdersAPI.class);
    }

    public static String login(StubServer server) {
        return login(server, PHONE);
    }

    /** Logs the phone in by the SMS code the server sent it; returns the token. */
    public static String login(StubServer server, String phone) {
        // No token exists before login, so the code request goes with an empty one.
        WebOrdersAPI api = api(server, "");
        // A failed code request is swallowed; the code is then read from the server's last SMS for
        // the phone.
        api.getSmsCodeToLogin(new GetSmsCodeRequest(phone, 0)).onErrorReturnItem("").blockingGet();
        // "fcm" is also the app token makeOrder sends.
        return api.loginUsingSmsCode(new SubmitSmsWithTokenRequest(phone, server.lastSmsCode(phone), "fcm"))
                .blockingGet().getAccessToken();
    }

    /** Logs in as the app does: the server url and the session stored, the app's component rebuilt; returns the token. */
    public static String appLogin(StubServer server) {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // commit() writes at once, so the url is stored before the component is rebuilt below.
        context.getSharedPreferences("SharedPreferences", 0).edit().putString("url", server.taxiUrl()).commit();
        com.telnelia.whitelabelblank.model.user.SessionInfoModel session =
                new com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel(context);
        String token = login(server);
        session.setToken(token);
        session.setCity("KIEV");
        session.setPhone(PHONE);
        ((com.telnelia.whitelabelblank.MainApplication) context).initDependencies();
        return token;
    }

    /** A new order from Khreshchatyk 1 to the railway station; returns its uid. */
    public static String makeOrder(WebOrdersAPI api) {
        OrderRequest request = new OrderRequest.OrderRequestBuilder().setUserFullName("Client").setUserPhone(PHONE).setAppToken("fcm")
                .setRoute(Arrays.asList(new Address("Khreshchatyk street", "1", 50.4482, 30.5236),
                        new Address("Central railway station", 50.4406, 30.4888))).build();
        return api.makeOrder(request).blockingGet().getOrderUid();
    }
}

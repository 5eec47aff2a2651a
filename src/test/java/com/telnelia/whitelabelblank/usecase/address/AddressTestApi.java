package com.telnelia.whitelabelblank.usecase.address;

import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.push.TaxiClient;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.StubServer;

/** The app's WebOrdersAPI against the taxi stand-in, logged in as a new client; main-thread work runs in place. */
public final class AddressTestApi {
    public final WebOrdersAPI api;
    private final OkHttpClient client;
    private final StubServer server;

    public AddressTestApi(StubServer server, String phone) {
        // The main-thread scheduler becomes the trampoline, so work the app sends to the main
        // thread runs at once on the test's thread. reset() must undo this after each test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        this.server = server;
        String token = TaxiClient.login(server, phone);
        // This raw client adds the bearer token itself, because orders are posted here outside
        // WebOrdersAPI.
        client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + token).build())).build();
        api = TaxiClient.api(server, token);
    }

    /** Places an order for a route of "name number" pairs, so that its points become recent addresses. */
    public void order(String... nameNumber) throws IOException {
        StringBuilder route = new StringBuilder();
        // Arguments come in name/number pairs. An odd count reads past the end and throws. Names
        // go into the JSON unescaped.
        for (int i = 0; i < nameNumber.length; i += 2)
            route.append(i == 0 ? "" : ",").append("{\"name\":\"").append(nameNumber[i]).append("\",\"number\":\"").append(nameNumber[i + 1]).append("\"}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"route\":[" + route + "]}");
        // The response is closed unread and its status is not looked at.
        client.newCall(new Request.Builder().url(server.taxiUrl() + "api/weborders").post(body).build()).execute().close();
    }

    public static void reset() {
        RxAndroidPlugins.reset();
    }
}

package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.request.SubmitSmsWithTokenRequest;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

/** The app's WebOrdersAPI on the taxi stand-in, logged in by SMS code as the phone. */
public final class TaxiApi {
    public static WebOrdersAPI login(StubServer s, String phone) {
        WebOrdersAPI anonymous = create(s, null);
        anonymous.getSmsCodeToLogin(new GetSmsCodeRequest(phone, 0)).onErrorReturnItem("").blockingGet();   // empty body
        String token = anonymous.loginUsingSmsCode(new SubmitSmsWithTokenRequest(phone, s.lastSmsCode(phone), "t"))
                .blockingGet().getAccessToken();
        return create(s, token);
    }

    private static WebOrdersAPI create(StubServer s, String token) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null
                ? chain.request() : chain.request().newBuilder().header("Authorization", "Bearer " + token).build())).build();
        return new Retrofit.Builder().baseUrl(s.taxiUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WebOrdersAPI.class);
    }
}

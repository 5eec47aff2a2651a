/*
 * Builds the city-change use case the way SmsCodeModule does, but against a white-label URL that
 * the test chooses, and checks its two failures. A refusal from the server becomes
 * CityNotFoundError and leaves no pending city code or URL in SharedPreferences. An unreachable
 * server becomes NoInternetError. Its static helpers, useCase and closedUrl, are public.
 */
package com.telnelia.whitelabelblank.domain.citychange;

import static org.junit.Assert.assertNull;

import android.content.Context;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.domain.citychange.impl.SmsCodeUseCaseImpl;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStoreFactory;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.startup.StartupInfoRepository;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private StubServer server;

    /** The use case as SmsCodeModule builds it, against the given white-label server; no SMS code may be asked for. */
    public static ChangeCityUseCase useCase(Context context, SessionInfoModel session, String wlUrl) {
        // No scheduler is set on the adapter, so the test waits for the result with await.
        WLServerAPI wl = new Retrofit.Builder().baseUrl(wlUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WLServerAPI.class);
        UrlStorage urls = new SharedPrefsUrlStorage(context);
        // Any path that asks for an SMS code fails the test, with the phone in the message.
        SmsCodeRepository noSms = phone -> { throw new AssertionError("SMS code asked for " + phone); };
        // The city-change session wraps the real session, and the URL store comes from the factory
        // with providers for the context and the URL storage.
        return new SmsCodeUseCaseImpl(new StartupInfoRepository(wl, urls), noSms,
                new CityChangeSessionInfoModel(context, session), new AssetAppConfig(context),
                CityChangeUrlStoreFactory.create(() -> context, () -> urls).get());
    }

    /** A white-label url on a port nothing listens on. */
    public static String closedUrl() throws Exception {
        // Port 0 lets the OS pick a free port. The socket closes when the try block ends, so
        // connections to that port are refused while nothing else takes it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/wl/";
        }
    }

    @After
    public void stop() {
        // Only the refusal test starts a server, so the field can be null here.
        if (server != null) server.stop();
    }

    @Test
    public void licenceRefusalIsCityNotFoundAndKeepsNothingPending() throws Exception {
        server = StubServer.start(0);
        // await blocks until the use case ends; assertError checks the error's class.
        useCase(context, session, server.wlUrl()).changeCity("ODESSA").test().await()
                .assertError(ChangeCityUseCase.CityNotFoundError.class);
        // The preferences are read directly by file and key to prove that nothing was left
        // pending.
        assertNull(context.getSharedPreferences("CityChangePreferences", Context.MODE_PRIVATE).getString("TEMP_CITY_CODE", null));
        assertNull(context.getSharedPreferences("CityChangeUrl", Context.MODE_PRIVATE).getString("KEY_URL", null));
    }

    @Test
    public void noConnectionIsNoInternetError() throws Exception {
        // No server is started here; the connection to the closed port fails.
        useCase(context, session, closedUrl()).changeCity("KIEV").test().await()
                .assertError(ChangeCityUseCase.NoInternetError.class);
    }
}

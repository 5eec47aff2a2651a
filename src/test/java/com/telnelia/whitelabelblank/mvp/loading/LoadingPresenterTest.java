/*
 * Checks the start screen's presenter for a logged-in user whose licence check is refused: it
 * shows a retry dialog, and dismissing that opens login and leaves the session unauthorized. The
 * presenter reads startup info through a Retrofit WL API on the StubServer and a
 * StartupInfoRepository that keeps the server URL in SharedPrefsUrlStorage. It runs on real
 * schedulers, so the test polls the main looper. The view is a dynamic proxy that records each
 * method name called on it.
 */
package com.telnelia.whitelabelblank.mvp.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenStore;
import com.telnelia.whitelabelblank.nearby.impl.PlayServicesCheckerImpl;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.scheduling.SchedulerProviderImpl;
import com.telnelia.whitelabelblank.startup.StartupInfoRepository;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
public class LoadingPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private final SharedPrefsUrlStorage urls = new SharedPrefsUrlStorage(context);
    /**
     * A field initialiser, so every test instance has its own server, stopped in stop().
     */
    private final StubServer server = StubServer.start(0);
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final LoadingPresenter presenter;

    public LoadingPresenterTest() {
        WLServerAPI wl = new Retrofit.Builder().baseUrl(server.wlUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(WLServerAPI.class);
        presenter = new LoadingPresenter(session, new AssetAppConfig(context), new PlayServicesCheckerImpl(context),
                new StartupInfoRepository(wl, urls), urls, new SchedulerProviderImpl(), new FirebaseTokenStore(context));
        // setValue attaches the recording view to the presenter.
        presenter.setValue((LoadingPresenter.LoadingView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoadingPresenter.LoadingView.class},
                (proxy, method, args) -> { calls.add(method.getName()); return null; }));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aLoggedInUserMeetsTheLicenceRefusalThenLogsInAgain() throws Exception {
        session.setToken("t");
        session.setCity("KIEV");
        // Finishing the start animation begins the startup checks.
        presenter.onAnimationFinished();
        // Polls at most 500 times with 10 ms sleeps until the view gets its first call.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("showRetryDialog"), calls);
        // After the refusal, the stored URL is this server's taxi URL.
        assertEquals(server.taxiUrl(), urls.getUrl());
        // No polling follows, so dismissal acts before the call returns and openLoginScreen is
        // already recorded.
        presenter.onRetryDismissed();
        assertEquals(List.of("showRetryDialog", "openLoginScreen"), calls);
        // The logged-in session is cleared along with opening the login.
        assertFalse(session.isAuthorized());
    }
}

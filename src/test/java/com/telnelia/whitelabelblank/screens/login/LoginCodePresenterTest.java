package com.telnelia.whitelabelblank.screens.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.scheduling.SchedulerProviderImpl;
import com.telnelia.whitelabelblank.sms.impl.ProfileSmsCodeRepository;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/**
 * Checks LoginCodePresenter's refusals against a StubServer: a malformed code refused locally, and
 * a resend refused for asking too often. The view is a proxy that records only method names, so
 * each test compares the exact sequence of view calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCodePresenterTest {
    private static final String PHONE = "380501234567";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private final StubServer server = StubServer.start(0);
    /**
     * A CopyOnWriteArrayList, since the presenter may record calls on another thread while the
     * wait loop reads the size.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final LoginCodePresenter.LoginCodeView view = (LoginCodePresenter.LoginCodeView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{LoginCodePresenter.LoginCodeView.class},
            (proxy, method, args) -> { calls.add(method.getName()); return null; });

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aCodeOtherThanFourDigitsIsRefusedWithoutAsking() {
        // Both repositories are null: a code with a letter in it must be refused before either one
        // is used.
        LoginCodePresenter presenter = new LoginCodePresenter(session, null, null, new SchedulerProviderImpl());
        presenter.attachView(view);
        presenter.submitCode("12a4", PHONE);
        assertEquals(List.of("showInvalidCodeFormat"), calls);
    }

    @Test
    public void aFourthCodeWithinTenMinutesIsTooOften() throws Exception {
        // The login sends one code and the two profile requests send two more, so the resend below
        // is the fourth.
        String token = TaxiClient.login(server, PHONE);
        WebOrdersAPI api = TaxiClient.api(server, token);
        api.getSmsCodeToProfile(new GetSmsCodeRequest(PHONE, 1)).test().await();
        api.getSmsCodeToProfile(new GetSmsCodeRequest(PHONE, 1)).test().await();
        session.setToken(token);
        session.setCity("KIEV");
        session.setPhone(PHONE);

        LoginCodePresenter presenter = new LoginCodePresenter(session,
                new ProfileSmsCodeRepository(api, session, new AssetAppConfig(context)), null, new SchedulerProviderImpl());
        presenter.attachView(view);
        presenter.resendCode(PHONE);
        // Waits up to 500 times 10 ms for two calls, running main-looper tasks so results posted
        // there arrive.
        for (int i = 0; i < 500 && calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("showResendLoading", "showTooOftenRequests"), calls);
    }
}

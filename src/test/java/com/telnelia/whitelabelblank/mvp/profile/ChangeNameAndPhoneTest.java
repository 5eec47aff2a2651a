/*
 * Tests the failure and refusal branches of the name and phone presenters and of the profile
 * repository, against TaxiFixture's server and schedulers. Views are dynamic proxies that record
 * every called method name into one list and answer getName with " Taras "; all other methods
 * return null. Stopping the server before a call turns each request into a network failure, and
 * @After stops the fixture after every test.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.telnelia.whitelabelblank.TaxiFixture;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.profile.impl.UserNameUpdaterImpl;
import com.telnelia.whitelabelblank.profile.impl.UserProfileRepository;
import com.telnelia.whitelabelblank.sms.impl.ProfileSmsCodeRepository;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeNameAndPhoneTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private final TaxiFixture taxi = new TaxiFixture();
    private final List<String> calls = new ArrayList<>();

    @After
    public void stop() {
        taxi.stop();
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // Only getName gets a value; the spaces around it give the presenter something to
            // trim, and any view method with a primitive return type would fail on the null.
            return method.getName().equals("getName") ? " Taras " : null;
        });
    }

    // The saved name and the sent code are in ProfileJobsTest; here the branches it does not take
    @Test
    public void nameErrorIsShown() {
        ChangeNamePresenter presenter = new ChangeNamePresenter(session, new UserNameUpdaterImpl(taxi.api, session), taxi.schedulers);
        presenter.setValue(view(ChangeNamePresenter.ChangeNameView.class));
        taxi.server.stop();
        // With the server stopped the update fails, so after reading the name the presenter hides
        // its progress and shows the error dialog.
        presenter.saveName();
        // showName comes from setValue, before the save; the full list pins the order of every
        // view call.
        assertEquals(List.of("showName", "showLoading", "getName", "hideLoading", "showErrorDialog"), calls);
    }

    @Test
    public void aProfileThatCannotBeFetchedFailsTheConfirmation() {
        taxi.server.stop();
        // test() subscribes a TestObserver; the request to a stopped server must end in an
        // IOException, not in an empty or default profile.
        new UserProfileRepository(new UserDataRepository(taxi.api, new RadiusStore(), session), session)
                .getProfile().test().assertError(IOException.class);
    }

    /**
     * A fresh presenter per call, with the recorded calls cleared after setValue, so only what
     * submitPhone does is compared; 12 is passed through as given.
     */
    private void submitPhone(String phone, String... expected) {
        ChangePhonePresenter presenter = new ChangePhonePresenter(session,
                new ProfileSmsCodeRepository(taxi.api, session, new AssetAppConfig(context)), taxi.schedulers);
        presenter.setValue(view(ChangePhonePresenter.ChangePhoneView.class));
        calls.clear();
        presenter.submitPhone(phone, 12);
        assertEquals(List.of(expected), calls);
    }

    @Test
    public void phoneChangeClosesOnTheSamePhoneOrIsRefused() {
        session.setPhone(taxi.phone);
        session.setCity("KIEV");
        // The number already in the session closes the screen without any request.
        submitPhone(taxi.phone, "close");
        // Three submissions of another number each send a code and open the code screen; the
        // server counts them, so these must come before the fourth.
        for (int i = 0; i < 3; i++) submitPhone("380931112233", "showLoading", "hideLoading", "openEnterCode");
        submitPhone("380931112233", "showLoading", "hideLoading", "showTooOftenRequests");   // a fourth code in ten minutes
        taxi.server.stop();
        // With the server stopped, the same request fails and shows the error dialog.
        submitPhone("380931112233", "showLoading", "hideLoading", "showErrorDialog");
    }
}

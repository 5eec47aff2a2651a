/*
 * Checks the city picker's presenter when a logged-in user picks another city and the licence
 * check refuses it. The view is a dynamic proxy that records each called method's name, in call
 * order, into a list that is safe to append to from other threads. The presenter gets
 * ChangeCityUseCaseTest's use case pointed at the server's WL URL and real schedulers, so the test
 * polls the main looper until the refusal reaches the view.
 */
package com.telnelia.whitelabelblank.mvp.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCaseTest;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProviderImpl;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Every view method is recorded and returns null, which suits void methods.
     */
    private final ChooseCityPresenter.ChooseCityView view = (ChooseCityPresenter.ChooseCityView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{ChooseCityPresenter.ChooseCityView.class},
            (proxy, method, args) -> { calls.add(method.getName()); return null; });

    private ChooseCityPresenter presenter(String wlUrl) {
        ChooseCityPresenter presenter = new ChooseCityPresenter(new AssetAppConfig(context), session,
                ChangeCityUseCaseTest.useCase(context, session, wlUrl), new SchedulerProviderImpl());
        // Attaching the view is followed in the expected list by showCities and showSelectedCity,
        // before selectCity brings the loader.
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void aLoggedInUsersChangeStopsAtTheLicenceRefusal() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            session.setToken("t");
            session.setCity("KIEV");
            presenter(server.wlUrl()).selectCity("ODESSA");
            // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main
            // looper each time so results posted to it reach the view.
            for (int i = 0; i < 500 && !calls.contains("showCityNotAvailable"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("showCities", "showSelectedCity", "showLoader", "hideLoader", "showCityNotAvailable"), calls);
            // After the refusal the session keeps the old city.
            assertEquals("KIEV", session.getCity());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop();
        }
    }
}

/*
 * Drives LoginPresenter under Robolectric with the real session preferences, the asset config and
 * a change-city use case built for a given url, and records which view methods the presenter
 * calls. The view is a dynamic proxy whose handler appends each invoked method name to a list, so
 * the test compares the exact order of the calls.
 */
package com.telnelia.whitelabelblank.mvp.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;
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

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    /**
     * A copy-on-write list lets appends from other threads and the iteration inside assertEquals
     * run together without a ConcurrentModificationException.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Every view method answers null, so the proxy only suits view methods with a void or object
     * return type; a primitive return would fail on unboxing null.
     */
    private final LoginPresenter.LoginView view = (LoginPresenter.LoginView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{LoginPresenter.LoginView.class},
            (proxy, method, args) -> { calls.add(method.getName()); return null; });

    /**
     * Each call builds a presenter with the view attached, ready to take login().
     */
    private LoginPresenter presenter(String wlUrl) {
        LoginPresenter presenter = new LoginPresenter(session, new AssetAppConfig(context),
                ChangeCityUseCaseTest.useCase(context, session, wlUrl), new SchedulerProviderImpl());
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void aValidPhoneWithNoCityOpensTheCityList() throws Exception {
        // The fresh session holds no city, so a valid phone should lead to exactly three view
        // calls: open the city list, show the change-city control and report that no city is
        // chosen, in that order.
        presenter(ChangeCityUseCaseTest.closedUrl()).login("380501234567", 12);
        assertEquals(List.of("showChooseCity", "setChangeCityVisible", "showCityNotSelected"), calls);
    }
}

/*
 * Drives the login screens as a user would, using JobTest's helpers (start, open, click, type,
 * await, until, idle) and its app, session and server. One test types a phone, chooses a city in
 * ChooseCityActivity and meets the licence refusal; one checks that the chosen city shows on the
 * login after a stop and restart; one enters a wrong and then the right SMS code on
 * EnterCodeOnLoginActivity. Assertions read the dialogs shown, the activities started and the
 * session's phone, token and city.
 */
package com.telnelia.whitelabelblank.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.bonus.base.WorkNotAllowedDialog;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity;
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity;
import com.telnelia.whitelabelblank.mvp.login.dialog.LoginFragment;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.screens.login.dialog.WrongCodeDialog;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import ua.com.evos.taxi312.R;

/** Log in, choose a city, the SMS code: from the login screen, as a new user does. */
public class LoginJobsTest extends JobTest {

    private LoginActivity login() {
        return start(LoginActivity.class, new Intent(app, LoginActivity.class));
    }

    /** Opens the city list from the login's city button, picks the city of that row and confirms it. */
    private void chooseCity(LoginActivity login, int row) {
        click(login, R.id.btnChooseCity);
        Intent intent = started();
        assertEquals(ChooseCityActivity.class.getName(), intent.getComponent().getClassName());
        ChooseCityActivity cities = start(ChooseCityActivity.class, intent);
        androidx.recyclerview.widget.RecyclerView list = cities.findViewById(R.id.cityList);
        // Rows are reached through the list's child views, so the index must be of a row already
        // laid out.
        click(list.getChildAt(row).findViewById(R.id.wholeItemContainer));
        shadowOf(cities).clickMenuItem(R.id.choose_menu_done_item);
        // idle runs the work the done item posted, after which the city screen must be finishing.
        idle();
        assertEquals(true, cities.isFinishing());
    }

    @Test
    public void aValidPhoneInAChosenCityMeetsTheLicenceCheck() {
        LoginActivity login = login();
        View phone = login.findViewById(R.id.changePhoneText).findViewById(R.id.view_change_phone_editText);
        type(phone, "0050123");   // typed with leading zeros, which the field drops
        assertEquals("50123", text(phone));
        click(login, R.id.btnLogin);
        // With no city chosen yet, pressing login only shows LoginFragment.
        assertNotNull(shown(login, LoginFragment.class));

        chooseCity(login, 0);
        type(phone, "501234567");
        click(login, R.id.btnLogin);
        // With a city and a valid phone the licence check refuses: the phone is not saved, no code
        // is sent and no screen is started.
        await(login, WorkNotAllowedDialog.class);
        assertEquals("", session.getPhone());
        assertNull(server.lastSmsCode(TaxiClient.PHONE));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theChosenCityShowsOnTheLogin() {
        ActivityController<LoginActivity> controller = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        LoginActivity login = controller.get();
        assertEquals(login.getString(R.string.choose_your_city), text(login.findViewById(R.id.view_city_button_title)));
        chooseCity(login, 1);
        // The login goes through pause, stop, restart and resume, and the title must still show
        // the chosen city afterwards.
        controller.pause().stop().restart().start().resume();
        assertEquals("ODESSA", session.getCity());
        assertEquals(login.getString(R.string.city_odessa), text(login.findViewById(R.id.view_city_button_title)));
    }

    @Test
    public void theSentCodeLogsInAndAWrongOneIsRefused() {
        // what the city-change use case leaves when the licence server accepts: the pending server and city, a code sent
        app.getSharedPreferences("CityChangeUrl", 0).edit().putString("KEY_URL", server.taxiUrl()).commit();   // CityChangeUrlStore
        // The city is set through the city-change model, over the same session.
        new CityChangeSessionInfoModel(app, session).setCity("KIEV");
        session.setPhone(TaxiClient.PHONE);
        // An error from the code request becomes an empty string; only the code the server records
        // is used below.
        TaxiClient.api(server, "").getSmsCodeToLogin(new GetSmsCodeRequest(TaxiClient.PHONE, 1)).onErrorReturnItem("").blockingGet();
        String code = server.lastSmsCode(TaxiClient.PHONE);

        EnterCodeOnLoginActivity screen = start(EnterCodeOnLoginActivity.class,
                new Intent(app, EnterCodeOnLoginActivity.class).putExtra("phone number", TaxiClient.PHONE));
        // Picks a four-digit code sure to differ from the one sent.
        String wrong = code.equals("1111") ? "2222" : "1111";
        type(screen.findViewById(R.id.activity_login_code_editCode), wrong);
        click(screen, R.id.activity_login_code_progressButtonSubmit);
        await(screen, WrongCodeDialog.class);
        // The wrong code leaves the session without a token.
        assertNull(session.getToken());

        type(screen.findViewById(R.id.activity_login_code_editCode), code);
        click(screen, R.id.activity_login_code_progressButtonSubmit);
        // until waits for the main screen to be started, since the login answer arrives
        // asynchronously.
        until("the main screen opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertNotNull(session.getToken());
        // The city set through the city-change model is the session's city after login.
        assertEquals("KIEV", session.getCity());
    }
}

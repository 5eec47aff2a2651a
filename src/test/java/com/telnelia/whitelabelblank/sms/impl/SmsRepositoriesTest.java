/*
 * Drives the SMS code repositories and the phone-change code screen against a StubServer, with the
 * app logged in by TaxiClient.appLogin. The first test calls LoginSmsCodeRepository and
 * SmsLoginRepository directly and checks their error types. The second opens
 * EnterCodeOnPhoneActivity, types a code, presses submit and waits for a dialog. It then checks
 * the dialog class and that the session phone is unchanged. wrong() turns the last code the server
 * sent into one that cannot match it.
 */
package com.telnelia.whitelabelblank.sms.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenStore;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStoreFactory;
import com.telnelia.whitelabelblank.network.request.GetSmsCodeRequest;
import com.telnelia.whitelabelblank.network.storage.SharedPrefsUrlStorage;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.screens.login.dialog.UserCreationErrorDialog;
import com.telnelia.whitelabelblank.screens.login.dialog.WrongCodeDialog;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;
import ua.com.evos.taxi312.R;

@RunWith(RobolectricTestRunner.class)
public class SmsRepositoriesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(context);
    private final StubServer server = StubServer.start(0);

    @After
    public void stop() {
        server.stop();
    }

    private static String wrong(String code) {
        // Adds one and wraps at 10000, keeping four digits: "0042" gives "0043" and "9999" gives
        // "0000", so the result always differs from the four-digit code given.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10_000);
    }

    // The stand-in never answers 409 to a login, so the user-creation branch of SmsLoginRepository is not tried here
    @Test
    public void loginCodeTooOftenOrWrong() throws Exception {
        String phone = "380671112233";
        // Writes the server url and the session and rebuilds the component before the url store
        // below is built from the same preferences.
        TaxiClient.appLogin(server);
        CityChangeUrlStore urls = CityChangeUrlStoreFactory.create(() -> context, () -> new SharedPrefsUrlStorage(context)).get();
        CityChangeSessionInfoModel cityChange = new CityChangeSessionInfoModel(context, session);
        LoginSmsCodeRepository codes = new LoginSmsCodeRepository(new StethoInterceptor(), urls, cityChange, new AssetAppConfig(context));
        // Three requests in a row must pass, and the fourth must be refused with
        // TooManyRequestsException.
        for (int i = 0; i < 3; i++) codes.requestSmsCode(phone).test().await().assertNoErrors();
        codes.requestSmsCode(phone).test().await().assertError(SmsCodeRepository.TooManyRequestsException.class);
        // Confirming with the last code sent plus one must fail with InvalidSmsCodeException.
        new SmsLoginRepository(urls, new StethoInterceptor(), null, cityChange, urls, null, null, new FirebaseTokenStore(context))
                .confirmSmsCode(phone, wrong(server.lastSmsCode(phone))).test().await()
                .assertError(SmsConfirmRepository.InvalidSmsCodeException.class);
    }

    // The code screen of a phone change, as the profile opens it, through the app's component
    private Activity submit(String phone, String code) throws InterruptedException {
        Activity a = Robolectric.buildActivity(EnterCodeOnPhoneActivity.class,
                new Intent(context, EnterCodeOnPhoneActivity.class).putExtra("phone number", phone)).setup().get();
        ((EditText) a.findViewById(R.id.activity_login_code_editCode)).setText(code);
        // The click goes to the inner button view inside the progress-button layout.
        a.findViewById(R.id.activity_login_code_progressButtonSubmit).findViewById(R.id.button).performClick();
        // Waits up to about five seconds, idling the main looper, until the activity finishes or
        // any fragment, such as a dialog, is added.
        for (int i = 0; i < 500 && !a.isFinishing() && ((EnterCodeOnPhoneActivity) a).getSupportFragmentManager().getFragments().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private void refused(Activity a, Class<?> dialog) {
        // The first fragment must be the expected dialog, and the session phone must still be the
        // logged-in TaxiClient.PHONE, so no change was saved.
        assertTrue(dialog.isInstance(((EnterCodeOnPhoneActivity) a).getSupportFragmentManager().getFragments().get(0)));
        assertEquals(TaxiClient.PHONE, session.getPhone());
    }

    // A code accepted is in ProfileJobsTest; here a wrong code and a phone that another client has
    @Test
    public void phoneChangeCodeWrongOrTaken() throws Exception {
        String token = TaxiClient.appLogin(server), taken = "380671112233";
        // Logging this phone in gives it to a second client, so it is taken.
        TaxiClient.login(server, taken);
        // Asks the server to send a code to the taken phone; an error reply is swallowed, since
        // only the code the server records is used.
        TaxiClient.api(server, token).getSmsCodeToProfile(new GetSmsCodeRequest(taken, 0)).onErrorReturnItem("").blockingGet();
        // A wrong code is expected to bring WrongCodeDialog; the code actually sent is expected to
        // bring UserCreationErrorDialog, because the phone already has a client.
        refused(submit(taken, wrong(server.lastSmsCode(taken))), WrongCodeDialog.class);
        refused(submit(taken, server.lastSmsCode(taken)), UserCreationErrorDialog.class);
    }
}

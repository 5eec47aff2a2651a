/*
 * Checks the card form of AddCartActivity: a BindDataObserver given the server's card-binding data
 * builds the intent that opens the form, and the test fills the four fields and presses Done.
 * Rejected input must leave an error on the matching field and keep the screen open; with
 * Cloudipsp's test approval switched on, a valid card finishes the screen with RESULT_OK. Each
 * test gets a new server and a repository logged in with its own phone number.
 */
package com.telnelia.whitelabelblank.mvp.profile.payment.addcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.cloudipsp.android.Cloudipsp;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.push.TaxiClient;
import java.util.Calendar;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;
import ua.com.evos.taxi312.R;

@RunWith(RobolectricTestRunner.class)
public class AddCardTest {
    /**
     * The current year modulo 100, the two-digit form the expiry year field takes.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) % 100;
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
     */
    private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private StubServer server;
    private UserDataRepository repository;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        repository = new UserDataRepository(TaxiClient.api(server, TaxiClient.login(server, "380501112233")), new RadiusStore(),
                new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // Approval is switched off after every test, so one test's approval never carries into the
        // next.
        Cloudipsp.approvePaymentsForTest(false);
        server.stop();
    }

    // The card screen as the cards list opens it: the server's bind data handed on by BindDataObserver
    private AddCartActivity submit(String number, String month, String year, String cvv) {
        // A one-element array lets the lambda below hand the intent out.
        Intent[] started = new Intent[1];
        // The disposable is ignored; the launcher lambda checks that the request code is 55 and
        // keeps the intent instead of starting anything.
        new BindDataObserver(disposable -> { }, RuntimeEnvironment.getApplication(), (intent, code) -> {
            assertEquals(55, (int) code);
            started[0] = intent;
            return Unit.INSTANCE;
        }).accept(repository.getFondyBindCache().fetch(true, true).blockingFirst());
        AddCartActivity activity = Robolectric.buildActivity(AddCartActivity.class, started[0]).setup().get();
        ((EditText) activity.findViewById(R.id.etCardNum)).setText(number);
        ((EditText) activity.findViewById(R.id.etCardExpMM)).setText(month);
        ((EditText) activity.findViewById(R.id.etCardExpYY)).setText(year);
        ((EditText) activity.findViewById(R.id.etCardCVV)).setText(cvv);
        // Done submits the form, and the idle then runs what it posted on the main looper before
        // the checks.
        shadowOf(activity).clickMenuItem(R.id.choose_menu_done_item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertRejected(int field, int message, String number, String month, String year, String cvv) {
        AddCartActivity activity = submit(number, month, year, cvv);
        // getError is compared as a string with the expected message, so the error must sit on
        // that exact field.
        assertEquals(activity.getString(message), String.valueOf(((EditText) activity.findViewById(field)).getError()));
        // A rejected form leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    // A user's card refused is in ProfileJobsTest; here the field checks and a test's own approval
    @Test
    public void cardFieldsAreChecked() {
        // Next year in two digits, wrapping to 0 after 99.
        String next = String.valueOf((YEAR + 1) % 100);
        // Differs from the accepted number only in its last digit.
        assertRejected(R.id.etCardNum, R.string.card_invalid_number, "4111111111111112", "12", next, "123");
        assertRejected(R.id.etCardExpMM, R.string.card_invalid_month, "4111111111111111", "13", next, "123");
        // Last year is already past; when YEAR is 0 this types "-1".
        assertRejected(R.id.etCardExpYY, R.string.card_invalid_year, "4111111111111111", "12", String.valueOf(YEAR - 1), "123");
        // Skipped in January, which has no earlier month in the same year; otherwise last month of
        // this year is an expired date.
        if (MONTH > 1) {
            assertRejected(R.id.etCardExpYY, R.string.card_invalid_date, "4111111111111111", String.valueOf(MONTH - 1), String.valueOf(YEAR), "123");
        }
        // A two-digit CVV is refused.
        assertRejected(R.id.etCardCVV, R.string.card_invalid_cvv, "4111111111111111", "12", next, "12");
    }

    @Test
    public void approvedPaymentAddsTheCard() {
        // The same valid card is refused in ProfileJobsTest, where approval is never switched on;
        // here it passes and the screen finishes with RESULT_OK.
        Cloudipsp.approvePaymentsForTest(true);
        AddCartActivity activity = submit("4111111111111111", "12", String.valueOf((YEAR + 1) % 100), "123");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Hosts a BalanceFragment inside a MainActivity logged in on a test server, and checks which info
 * text and button the fragment shows for a balance and which dialog follows a repayment result.
 * Each check sets the server's balance, makes the fragment's profile cache fetch again, then polls
 * the main looper until the info text matches. A server starts for every test and is stopped after
 * the host activity is closed.
 */
package com.telnelia.whitelabelblank.mvp.profile.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentPresenter;
import com.telnelia.whitelabelblank.push.TaxiClient;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServer;
import ua.com.evos.taxi312.R;

/** The balance tab in the app's joined component, against the taxi stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BalanceFragmentTest {
    private static final String PHONE = TaxiClient.PHONE;
    private final StubServer server = StubServer.start(0);
    private ActivityController<MainActivity> host;
    private BalanceFragment fragment;

    @Before
    public void setUp() {
        TaxiClient.appLogin(server);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = new BalanceFragment();
        // commitNow adds the fragment before setUp returns, so the tests can use it at once; it is
        // added with no tag.
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    @After
    public void tearDown() {
        host.close();   // its new order form would outlive the test
        server.stop();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds; it returns
     * quietly on timeout, so callers assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void showsBalance(double balance, int info, int button) throws InterruptedException {
        server.setBalance(PHONE, balance);
        // Makes the fragment's profile cache fetch again, so the new balance reaches the screen.
        fragment.getApiStore().getUserProfileCache().fetch(true, false);
        shows(info, button);
    }

    private void shows(int info, int button) throws InterruptedException {
        // The expected text comes from the resource id, so the check follows any change of wording
        // in the resources.
        String text = fragment.getString(info);
        TextView tvInfo = fragment.requireView().findViewById(R.id.tvBalanceInfo);
        until(() -> text.equals(String.valueOf(tvInfo.getText())));
        assertEquals(text, String.valueOf(tvInfo.getText()));
        // Only the given button is checked for VISIBLE; the state of the other buttons is not
        // checked.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(button).getVisibility());
    }

    // A debt paid off with a card is in ProfileJobsTest; here the branches it does not take
    @Test
    public void balanceShowsZeroOrAvailable() throws InterruptedException {
        showsBalance(0, R.string.balance_info_zero, R.id.pbPayDebtDisabled);
        // A zero balance shows the disabled pay-debt button, and a positive balance shows the
        // withdraw button.
        showsBalance(10, R.string.balance_info_аvailability, R.id.pbWithdraw);
    }

    // As DebtRepaymentActivity answers: the card and the sum to repay; waits for the dialog that tells the result
    private void repay(String card, Class<? extends Fragment> dialog) throws InterruptedException {
        // Calls onActivityResult directly with request code 55 and RESULT_OK, with the extras
        // named as the fragment reads them.
        fragment.onActivityResult(55, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_CARD_UID", card).putExtra("EXTRA_REPAYMENT_SUM", 42.5));
        // The dialog is sought among the fragments of the fragment's parent manager, matched by
        // class.
        BooleanSupplier shown = () -> fragment.getParentFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
        until(shown);
        // The dialog's simple name is the failure message if it never appeared.
        assertTrue(dialog.getSimpleName(), shown.getAsBoolean());
    }

    @Test
    public void aRefusedRepaymentIsShown() throws InterruptedException {
        showsBalance(-42.5, R.string.balance_info_debt, R.id.pbPayDebt);
        repay("no-such-card", DebtRepaymentPresenter.FailedRepaymentFragment.class);   // status 3
    }
}

/*
 * Drives the profile section of MainActivity through its real screens, using JobTest helpers and a
 * test server, and checks both what the screens show and what the server then holds. Robolectric
 * only records the activities the main screen starts, so over() takes the recorded intent, stops
 * the main screen's controller and starts the new screen, and back() hands any result back before
 * restarting the main screen. The payment tests put balance, cards or bonuses on the server before
 * opening the payment screen.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import static com.telnelia.whitelabelblank.push.TaxiClient.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.dialogs.InfoDialog;
import com.telnelia.whitelabelblank.model.user.UserProfileUpdate;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity;
import com.telnelia.whitelabelblank.mvp.login.dialog.LoginFragment;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentBonusesFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentCardsFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentFragment;
import com.telnelia.whitelabelblank.mvp.profile.payment.addcards.AddCartActivity;
import com.telnelia.whitelabelblank.mvp.profile.payment.addcards.FondyUseCase;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentActivity;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentPresenter;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.screens.login.dialog.NewCodeSentDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import ua.com.evos.taxi312.R;

/** Profile, name and phone, debt, cards, payment: from the Profile button of the main screen. */
public class ProfileJobsTest extends JobTest {
    /**
     * Set by profile() in each test; over() and back() use it, so they only work after profile()
     * or payment().
     */
    private ActivityController<MainActivity> controller;

    /** loggedIn(), keeping the main screen's lifecycle at hand to stop it while another screen is over it. */
    private MainActivity profile() {
        controller = openLoggedIn();
        MainActivity main = controller.get();
        click(main, R.id.activity_main_profileButton);
        await(main, ProfileFragment.class);
        return main;
    }

    private MainActivity payment() {
        MainActivity main = profile();
        // Polled rather than asserted, since the row is not shown at once when the profile screen
        // opens.
        until("the payment row", () -> main.findViewById(R.id.fragment_profile_payment_type).isShown());
        click(main, R.id.fragment_profile_payment_type);
        await(main, PaymentFragment.class);
        return main;
    }

    /**
     * Reads the value text inside a profile row, through the row's own view_item_value child.
     */
    private static String value(Activity screen, int row) {
        return text(screen.findViewById(row).findViewById(R.id.view_item_value));
    }

    /** The screen that the main screen started, opened over it as Android does: the main screen stops until back(). */
    private <T extends Activity> T over(Class<T> cls, Intent intent) {
        // Fails early if the main screen started another activity than the one the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Pausing and then stopping follows the order Android uses when another activity covers
        // this one, so code tied to onPause and onStop runs as on a device.
        controller.pause().stop();
        return start(cls, intent);
    }

    /** Back on the main screen, the result of the screen over it handed back first. */
    private void back(MainActivity main, Intent request, Activity over) {
        // Given a request, the covering screen's result code and data reach the main screen's
        // onActivityResult before it restarts; null skips this for screens whose result is not
        // needed.
        if (request != null) shadowOf(main).receiveResult(request, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
        // restart, start, resume is the order Android uses when a stopped activity comes back;
        // idle() then runs what the resume posted on the main looper.
        controller.restart().start().resume();
        idle();
    }

    @Test
    public void theProfileShowsTheSessionAndLogOutEndsIt() {
        // the client named on the stand-in before this session (the app reads the name from its profile)
        TaxiClient.api(server, TaxiClient.login(server)).updateUserProfile(new UserProfileUpdate(
                UserProfileUpdate.PatchType.NAME, "Taras", null, null, null, null, null, null)).onErrorReturnItem("").blockingGet();
        MainActivity main = profile();
        // Polled because the name arrives from the server after the profile screen opens.
        until("the name", () -> "Taras".equals(value(main, R.id.fragment_profile_name)));
        assertEquals(PHONE, value(main, R.id.fragment_profile_phone));
        assertEquals("Kyiv", value(main, R.id.fragment_profile_city));

        click(main, R.id.fragment_profile_buttonLogout);
        // started() gives the next started intent, which must be the login screen, while the main
        // screen finishes itself.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(session.getToken());
        assertEquals("KIEV", session.getCity());   // the login offers the city again
    }

    @Test
    public void aNewNameIsSavedAndShown() {
        MainActivity main = profile();
        click(main, R.id.fragment_profile_name);
        // The name row starts ChangeNameActivity, which over() opens with the recorded intent.
        ChangeNameActivity screen = over(ChangeNameActivity.class, started());
        // The spaces around the name check that it is trimmed before being saved.
        type(screen.findViewById(R.id.activity_change_name_value), " Taras ");
        click(screen, R.id.activity_change_name_button);
        until("the name screen closes", screen::isFinishing);
        // null: no result is handed back, yet the profile row must show the new name once the main
        // screen resumes.
        back(main, null, screen);
        assertEquals("Taras", api().getUserProfile().blockingGet().getName());
        assertEquals("Taras", value(main, R.id.fragment_profile_name));
    }

    @Test
    public void theNameScreenLeftWhileSavingStillSaves() {
        MainActivity main = profile();
        click(main, R.id.fragment_profile_name);
        // The intent is taken by hand instead of through over(), so the test keeps the name
        // screen's controller and can stop it itself.
        Intent request = started();
        controller.pause().stop();
        ActivityController<ChangeNameActivity> screen = open(ChangeNameActivity.class, request);
        type(screen.get().findViewById(R.id.activity_change_name_value), "Taras");
        // performClick on the save control's inner button starts the save and returns without
        // waiting for the server.
        screen.get().findViewById(R.id.activity_change_name_button).findViewById(R.id.button).performClick();
        List<Throwable> crashes = new ArrayList<>();
        // Records any exception that reaches this thread's handler, so the assertion at the end
        // can report it instead of the test ending abruptly.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));   // on a phone: the app ends
        screen.pause().stop();   // the user leaves before the server answers
        // The server, not the screen, shows that the save completed.
        until("the name saved", () -> "Taras".equals(api().getUserProfile().blockingGet().getName()));
        // idle() runs whatever the late answer left on the main looper for the stopped screen.
        idle();
        // Restores the default handler, so later code on this thread is unaffected.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void aNewPhoneIsConfirmedByItsCodeAndShown() {
        String fresh = "380931112233";
        MainActivity main = profile();
        click(main, R.id.fragment_profile_phone);
        ChangePhoneActivity screen = over(ChangePhoneActivity.class, started());
        type(screen.findViewById(R.id.view_change_phone_editText), "93111");
        click(screen, R.id.activity_change_phone_button);
        // Five digits are too short, and the LoginFragment dialog appears instead of a code being
        // sent.
        assertNotNull(shown(screen, LoginFragment.class));   // too short

        // substring(3) drops the first three characters of the full number, as the field takes the
        // number without them.
        type(screen.findViewById(R.id.view_change_phone_editText), fresh.substring(3));
        click(screen, R.id.activity_change_phone_button);
        // Polled because the code screen starts only after the server answers the request for a
        // code.
        until("the code screen opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent request = started();
        assertEquals(EnterCodeOnPhoneActivity.class.getName(), request.getComponent().getClassName());
        EnterCodeOnPhoneActivity code = start(EnterCodeOnPhoneActivity.class, request);
        // The old phone's last code is kept to show that sending again sends nothing to it.
        String old = server.lastSmsCode(PHONE);
        click(code, R.id.activity_login_code_textSendAgainButton);
        await(code, NewCodeSentDialog.class);
        assertEquals(old, server.lastSmsCode(PHONE));   // the new code goes to the new phone, not to the old one
        // The code the server holds for the new number is typed, so a code sent to any other
        // number could not confirm it.
        type(code.findViewById(R.id.activity_login_code_editCode), server.lastSmsCode(fresh));
        click(code, R.id.activity_login_code_progressButtonSubmit);
        until("the code screen closes", code::isFinishing);
        // The code screen's result is handed to ChangePhoneActivity by hand, which must then
        // finish itself.
        shadowOf(screen).receiveResult(request, shadowOf(code).getResultCode(), null);
        assertTrue(screen.isFinishing());

        // null: the phone screen's result is not delivered; the main screen must show the new
        // phone after resuming.
        back(main, null, screen);
        assertEquals(fresh, api().getUserProfile().blockingGet().getPhone());
        assertEquals(fresh, value(main, R.id.fragment_profile_phone));
    }

    /** The balance tab with a debt of 42.5 and a card to pay it. */
    private MainActivity debt() {
        // Set before payment() opens the screen, so the payment screen finds the debt and the card
        // when it opens.
        server.setBalance(PHONE, -42.5);
        server.addCard(PHONE, "4444 55** **** 1111");
        MainActivity main = payment();
        click(main, R.id.paymentBalance);
        until("the debt", () -> main.findViewById(R.id.pbPayDebt).isShown());
        return main;
    }

    /** Pay debt: the card chosen on the debt screen, done, and back on the balance tab. */
    private void payDebt(MainActivity main) {
        click(main, R.id.pbPayDebt);
        Intent request = started();
        DebtRepaymentActivity repay = over(DebtRepaymentActivity.class, request);
        RadioGroup cards = repay.findViewById(R.id.rgCards);
        // The card list fills asynchronously; exactly one radio button is expected, for the one
        // card added in debt().
        until("the card", () -> cards.getChildCount() == 1);
        click(cards.getChildAt(0));
        shadowOf(repay).clickMenuItem(R.id.choose_menu_done_item);
        // Done with a card chosen finishes the debt screen, and its result goes back through
        // back().
        assertTrue(repay.isFinishing());
        // The request is passed, so the main screen receives the chosen card and the sum and
        // starts the repayment.
        back(main, request, repay);
    }

    @Test
    public void aDebtIsPaidOffWithACard() {
        MainActivity main = debt();
        assertEquals("-42.5", text(main.findViewById(R.id.tvBalanceSum)));
        payDebt(main);
        await(main, InfoDialog.class);
        // The server's balance is compared with a delta of 0, so the repayment must clear the debt
        // of 42.5 exactly.
        assertEquals(0, api().getUserProfile().blockingGet().getBalanceSum(), 0);
        // The tab's figure changes after the info dialog appears, so it is polled.
        until("the balance paid off", () -> "0".equals(text(main.findViewById(R.id.tvBalanceSum))));
    }

    @Test
    public void aRepaymentThatCannotBeSentIsShownAsFailed() {
        MainActivity main = debt();
        server.stop();   // no connection: the debt screen lists the cards that the payment screen has loaded
        payDebt(main);
        await(main, DebtRepaymentPresenter.FailedRepaymentFragment.class);
    }

    @Test
    public void aCardIsDeletedAndAUsersNewCardRefused() {
        server.addCard(PHONE, "4444 55** **** 1111");
        MainActivity main = payment();
        click(main, R.id.paymentCards);
        await(main, PaymentCardsFragment.class);
        RecyclerView list = main.findViewById(R.id.cardsList);
        // Two rows: the saved card first and the row for adding a card after it.
        until("the card and the add row", () -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.deleteImg));
        // The deletion waits for the confirmation dialog, and its ok button sends the delete.
        click(await(main, FondyUseCase.CardDeletionConfirmDialog.class).requireView()
                .findViewById(R.id.dialog_cancel_looking_for_car_okButton));
        until("the add row alone", () -> list.getChildCount() == 1);
        // The server is checked as well as the list, to prove the card is gone there.
        assertTrue(api().getCards().blockingGet().isEmpty());

        // With the card gone, the add row is at index 0.
        click(list.getChildAt(0));
        until("the card screen opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent request = started();
        AddCartActivity add = over(AddCartActivity.class, request);
        type(add.findViewById(R.id.etCardNum), "4111111111111111");
        type(add.findViewById(R.id.etCardExpMM), "12");
        // Next year in two digits, taken modulo 100, so a year ending in 99 gives "0", not "00".
        type(add.findViewById(R.id.etCardExpYY), String.valueOf((Calendar.getInstance().get(Calendar.YEAR) + 1) % 100));
        type(add.findViewById(R.id.etCardCVV), "123");
        shadowOf(add).clickMenuItem(R.id.choose_menu_done_item);
        // idle() runs what Done posted before the finishing check.
        idle();
        assertTrue(add.isFinishing());
        back(main, request, add);
        // This test never calls approvePaymentsForTest, and the new card is expected to be refused
        // once the result is handed back, leaving the server with no cards.
        await(main, FondyUseCase.CardNotAddedDialog.class);
        assertTrue(api().getCards().blockingGet().isEmpty());
    }

    @Test
    public void theAddRowWithoutAConnectionStopsItsProgress() {
        MainActivity main = payment();
        click(main, R.id.paymentCards);
        RecyclerView list = await(main, PaymentCardsFragment.class).requireView().findViewById(R.id.cardsList);
        until("the add row", () -> list.getChildCount() == 1);
        // Stopped after the list has loaded, so only the add row's own request fails.
        server.stop();
        click(list.getChildAt(0));
        // The progress must hide again once that request fails, instead of spinning on.
        until("the progress stops", () -> !main.findViewById(R.id.payment_cards_progress).isShown());
    }

    @Test
    public void thePaymentTabsAndTheStandInsBonuses() {
        server.setBonuses(PHONE, 120);
        MainActivity main = payment();
        await(main, PaymentBonusesFragment.class);   // the last tab the server's data allows
        for (int tab : new int[] {R.id.paymentCards, R.id.paymentBalance, R.id.paymentBonuses}) {
            assertTrue(main.findViewById(tab).isShown());
        }
        // The bonus figure arrives after the tab opens, so it is polled until it reads the 120 set
        // above.
        until("the bonuses", () -> "120".equals(text(main.findViewById(R.id.bonusesSum))));
    }
}

/*
 * Runs ContactUsPresenter with its real dialer and e-mail sender on a Robolectric app where no
 * activity handles dialing or mail, and with the session set to ODESSA. Neither action starts an
 * activity. Sending feedback falls back to the view's feedback dialog, the only view callback that
 * records anything.
 */
package com.telnelia.whitelabelblank.contactus;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.telnelia.whitelabelblank.config.AssetAppConfig;
import com.telnelia.whitelabelblank.domain.feedback.impl.EmailFeedbackSender;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.phone.impl.ActivityPhoneDialer;
import com.telnelia.whitelabelblank.settings.json.PhonesItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phones, the dialer and the e-mail are in SettingsJobsTest; here a phone with no dialer and no mail app. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ContactUsPresenter presenter;
    private boolean feedbackDialogShown;

    @Before
    public void setUp() {
        // The session is stored in the app's shared preferences; the city and phone are set before
        // the presenter is built.
        SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
        session.setCity("ODESSA");
        session.setPhone("380501112233");
        presenter = new ContactUsPresenter(session, new AssetAppConfig(app),
                new ActivityPhoneDialer(app), new EmailFeedbackSender(app));
        // The view must be attached before any action; the phone and e-mail callbacks are ignored.
        presenter.attachView(new ContactUsPresenter.ContactUsView() {
            @Override public void showPhones(List<PhonesItem> phones) { }
            @Override public void showEmailUs() { }
            @Override public void showFeedbackDialog() { feedbackDialogShown = true; }
        });
    }

    @Test
    public void withoutAnEmailAppTheDialogIsShown() {
        presenter.sendFeedback();
        // Null here means nothing was started, since no intent filter was registered as
        // JobTest.installed does.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(feedbackDialogShown);
    }

    @Test
    public void withoutADialerNothingStarts() {
        // Only the absence of a started activity is checked; no view callback is expected.
        presenter.callPhone("380481234567");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.telnelia.whitelabelblank.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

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

@RunWith(RobolectricTestRunner.class)
public class ContactUsPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ContactUsPresenter presenter;
    private List<PhonesItem> shownPhones;
    private boolean emailShown;
    private boolean feedbackDialogShown;

    @Before
    public void setUp() {
        SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
        session.setCity("ODESSA");
        session.setPhone("380501112233");
        presenter = new ContactUsPresenter(session, new AssetAppConfig(app),
                new ActivityPhoneDialer(app), new EmailFeedbackSender(app));
        presenter.attachView(new ContactUsPresenter.ContactUsView() {
            @Override public void showPhones(List<PhonesItem> phones) { shownPhones = phones; }
            @Override public void showEmailUs() { emailShown = true; }
            @Override public void showFeedbackDialog() { feedbackDialogShown = true; }
        });
    }

    private void addActivityFor(String action, String scheme) {
        ComponentName app = new ComponentName("example.handler", "example.handler.Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void showsTheCityPhonesAndTheEmailRow() {
        assertEquals(2, shownPhones.size());
        assertEquals("380481234567", shownPhones.get(0).getPhone());
        assertEquals(PhonesItem.PhoneType.techsupport, shownPhones.get(1).getType());
        assertTrue(emailShown);
    }

    @Test
    public void feedbackEmailGoesToTheConfiguredAddressWithPhoneAndCity() {
        addActivityFor(Intent.ACTION_SENDTO, "mailto");
        presenter.sendFeedback();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:feedback@taxi-service.example"), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("380501112233"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("1.23.1.162") && body.contains("Android " + Build.VERSION.RELEASE)
                && body.contains(Build.MODEL));
        assertTrue(body, body.endsWith("City: Odesa\nUser Phone: 380501112233\n"));
        assertFalse(feedbackDialogShown);
    }

    @Test
    public void withoutAnEmailAppTheDialogIsShown() {
        presenter.sendFeedback();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(feedbackDialogShown);
    }

    @Test
    public void callingAPhoneOpensTheDialerWhereThereIsOne() {
        presenter.callPhone("380481234567");
        assertNull(shadowOf(app).getNextStartedActivity());

        addActivityFor(Intent.ACTION_DIAL, "tel");
        presenter.callPhone("380481234567");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:380481234567"), dial.getData());
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}

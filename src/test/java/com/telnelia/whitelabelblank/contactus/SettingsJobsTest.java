/*
 * Walks the settings screens through MainActivity, as JobTest drives them. The test opens settings
 * from the main screen, loads the about-us web page, and opens contact us, where it checks the
 * phone groups, a dial tap and the e-mail intent. Each step taps real views and then waits with
 * await or until, since fragments and RecyclerView rows appear only after the main looper runs.
 */
package com.telnelia.whitelabelblank.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.push.TaxiClient;
import org.junit.Test;
import ua.com.evos.taxi312.R;

/** Settings and contact us: from the Settings button of the main screen. */
public class SettingsJobsTest extends JobTest {
    /**
     * Logs in, taps the settings button and waits for SettingsFragment. It returns the main
     * activity because the settings fragments live inside it.
     */
    private MainActivity settings() {
        MainActivity main = loggedIn();
        click(main, R.id.activity_main_settingsButton);
        await(main, SettingsFragment.class);
        return main;
    }

    /**
     * Reads the number shown in a row; the row index is the child's position among the views laid
     * out.
     */
    private static String phone(RecyclerView group, int row) {
        return text(group.getChildAt(row).findViewById(R.id.tvValueContactUs));
    }

    @Test
    public void theVersionAndAboutUsFromSettingsJson() {
        MainActivity main = settings();
        // The version is read from the value view inside the version row.
        assertEquals("1.23.1.162", text(main.findViewById(R.id.fragment_settings_version).findViewById(R.id.view_item_value)));
        click(main, R.id.fragment_settings_aboutUs);
        WebViewFragment about = await(main, WebViewFragment.class);
        WebView page = about.requireView().findViewById(R.id.wvTaxiInfo);
        // The shadow records the last URL passed to the WebView.
        assertEquals("https://taxi-service.example/about", shadowOf(page).getLastLoadedUrl());
        assertEquals(main.getString(R.string.settings_about_us), text(about.requireView().findViewById(R.id.action_bar_text_view_title)));
    }

    @Test
    public void theCityPhonesCallAndEmailUsMails() {
        // Registered before any screen opens, so the dial and mail intents resolve to a handler.
        // Without these, nothing starts, as ContactUsPresenterTest shows.
        installed(Intent.ACTION_DIAL, "tel");
        installed(Intent.ACTION_SENDTO, "mailto");
        MainActivity main = settings();
        click(main, R.id.fragment_settings_contactUs);
        await(main, ContactUsFragment.class);
        RecyclerView groups = main.findViewById(R.id.rvContactUs);
        // Rows attach only after layout, so the test waits for both groups: the dispatchers first,
        // then the support.
        until("the dispatchers and the support", () -> groups.getChildCount() == 2);
        assertEquals(main.getString(R.string.call_to_dispatcher), text(groups.getChildAt(0).findViewById(R.id.tvHeader)));
        assertEquals(main.getString(R.string.call_tech_support), text(groups.getChildAt(1).findViewById(R.id.tvHeader)));
        RecyclerView dispatchers = groups.getChildAt(0).findViewById(R.id.rvPhoneGeneral);
        RecyclerView support = groups.getChildAt(1).findViewById(R.id.rvPhoneGeneral);
        assertEquals(2, dispatchers.getChildCount());
        assertEquals("380441234567", phone(dispatchers, 0));
        assertEquals("380671234567", phone(dispatchers, 1));
        assertEquals(1, support.getChildCount());
        assertEquals("380442345678", phone(support, 0));

        // Tapping the second dispatcher row dials that row's number.
        click(dispatchers.getChildAt(1));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:380671234567"), dial.getData());

        click(main, R.id.llEmailUs);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:feedback@taxi-service.example"), mail.getData());
        // The subject carries the logged-in phone.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(TaxiClient.PHONE));
        // The body must hold the app version, the OS release and the device model, and end with
        // the city and the user's phone lines.
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("1.23.1.162") && body.contains("Android " + Build.VERSION.RELEASE) && body.contains(Build.MODEL)
                && body.endsWith("City: Kyiv\nUser Phone: " + TaxiClient.PHONE + "\n"));
    }
}

package com.telnelia.whitelabelblank.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import com.telnelia.whitelabelblank.JobTest;
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment;
import com.telnelia.whitelabelblank.contactus.SettingsFragment;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment;
import com.telnelia.whitelabelblank.notifications.channel.RatingOrderChannel;
import com.telnelia.whitelabelblank.order.NewOrderFragment;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment;
import org.junit.Test;
import ua.com.evos.taxi312.R;

/** J5 the main screen: its bottom bar, and the notification of an executed order. */
public class MainJobsTest extends JobTest {
    @Test
    public void j5_theBottomBarOpensEachSection() {
        MainActivity main = loggedIn();
        await(main, NewOrderFragment.class);
        click(main, R.id.activity_main_myOrdersButton);
        await(main, AllOrdersFragment.class);
        click(main, R.id.activity_main_profileButton);
        await(main, ProfileFragment.class);
        click(main, R.id.activity_main_settingsButton);
        await(main, SettingsFragment.class);
        click(main, R.id.activity_main_newOrderButton);
        await(main, NewOrderFragment.class);
        assertNull(shown(main, SettingsFragment.class));
    }

    @Test
    public void j5_theNotificationOfAnExecutedOrderOpensItsDetailsAndTheRating() {
        loggedIn();
        String uid = TaxiClient.makeOrder(api());
        server.advanceOrder(uid, "CarFound");
        server.advanceOrder(uid, "Executed");
        new RatingOrderChannel(app).show(uid);   // as the app posts it when the order is executed
        Intent tapped = shadowOf(shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();

        MainActivity main = start(MainActivity.class, tapped);
        RateOrderFragment rate = await(main, RateOrderFragment.class);
        assertEquals(uid, rate.requireArguments().getString("order id"));
        main.onBackPressed();
        assertEquals(uid, await(main, OrderDetailsFragment.class).requireArguments().getString("order id"));
    }
}

/*
 * Checks that initialising the notification manager with a session that is not logged in starts no
 * service.
 */
package com.telnelia.whitelabelblank.domain.notifications.impl;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationManager2ImplTest {

    @Test
    public void noOrderPollingWhileLoggedOut() {   // logged in, ActiveOrderJobsTest sees MainActivity start it
        Application app = RuntimeEnvironment.getApplication();
        new NotificationManager2Impl(app, new SharedPreferencesSessionInfoModel(app)).initialize();
        // A fresh session has neither token nor city, so it is not authorized, and no service is
        // queued on the application.
        assertNull(shadowOf(app).getNextStartedService());
    }
}

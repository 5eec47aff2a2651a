package com.telnelia.whitelabelblank.domain.notifications.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationManager2ImplTest {

    @Test
    public void startsTheOrderPollingForALoggedInClientOnly() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
        NotificationManager2Impl manager = new NotificationManager2Impl(app, session);
        manager.initialize();
        assertNull(shadowOf(app).getNextStartedService());
        session.setToken("token");
        session.setCity("Kyiv");
        manager.initialize();
        assertEquals(ServerStateRequestsService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

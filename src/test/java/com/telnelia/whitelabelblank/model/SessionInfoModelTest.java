/*
 * Checks that the SharedPreferences session counts as authorized only once both a token and a city
 * are set.
 */
package com.telnelia.whitelabelblank.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionInfoModelTest {
    private final SharedPreferencesSessionInfoModel session =
            new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication());

    // Log out (the session cleared, the city kept, the login opened) is in ProfileJobsTest
    @Test
    public void authorizedOnlyWithTokenAndCity() {
        assertFalse(session.isAuthorized());
        session.setToken("t");
        // A token alone does not authorize.
        assertFalse(session.isAuthorized());
        session.setCity("KIEV");
        // Adding the city completes the pair and makes the session authorized.
        assertTrue(session.isAuthorized());
    }
}

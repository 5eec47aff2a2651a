package com.telnelia.whitelabelblank.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionInfoModelTest {
    private final SharedPreferencesSessionInfoModel session =
            new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication());

    @Test
    public void authorizedOnlyWithTokenAndCity() {
        assertFalse(session.isAuthorized());
        session.setToken("t");
        assertFalse(session.isAuthorized());
        session.setCity("KIEV");
        assertTrue(session.isAuthorized());
    }

    @Test
    public void clearKeepsTheCityAndTellsTheObservers() {
        TestObserver<Object> changes = new TestObserver<>();
        session.observeChanges().subscribe(changes);
        session.setToken("t");
        session.setCity("KIEV");
        session.setFirstName(null);
        assertEquals("Client", session.getFirstName());
        session.clear();
        assertFalse(session.isAuthorized());
        assertNull(session.getToken());
        assertEquals("KIEV", session.getCity());
        changes.assertValueCount(1);
    }
}

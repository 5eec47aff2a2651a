/*
 * Two launch tests start the app's first screen with JobTest's servers and check where it leads.
 * With no stored session, the launcher's entry is LoadingScreenActivity and it hands on to
 * LoginActivity. With a stored session, no next activity starts, a WorkNotAllowedDialog is shown,
 * and the start screen stays open.
 */
package com.telnelia.whitelabelblank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.telnelia.whitelabelblank.bonus.base.WorkNotAllowedDialog;
import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenActivity;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity;
import org.junit.Test;

/** The start, through the app as joined: the launcher, the licence check on the white-label server, and login. */
public class StartTest extends JobTest {
    @Test
    public void aFreshInstallReachesLogin() throws Exception {
        // The package manager resolves the launcher intent, so the test begins where a real
        // launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoadingScreenActivity.class.getName(), launch.getComponent().getClassName());
        Intent next = AppRunner.show(app, launch);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredSessionMeetsTheLicenceRefusal() throws Exception {
        AppRunner.storeSession(server);
        // A null result means that the start screen opened no further activity.
        assertNull(AppRunner.show(app, new Intent(app, LoadingScreenActivity.class)));
        // The flag is ORed over every fragment, so the dialog is found wherever it sits in the
        // list. Only top-level fragments are searched here, unlike JobTest.shown.
        boolean refused = false;
        for (Fragment f : ((FragmentActivity) AppRunner.shown).getSupportFragmentManager().getFragments()) {
            refused |= f instanceof WorkNotAllowedDialog;
        }
        assertTrue(refused);
        // The screen stays open behind the dialog rather than closing.
        assertFalse(AppRunner.shown.isFinishing());
    }
}

package com.telnelia.whitelabelblank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.push.TaxiClient;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/**
 * The start: runs the server stand-ins and the app under Robolectric from its launcher activity, and prints what each
 * screen shows as the app moves on. Not part of `mvn test` (its name is outside Surefire's includes):
 *   mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.session=true]
 * With -Dapp.session=true the try begins behind the licence check, as on a phone that is already logged in: it logs a
 * phone in on the taxi server stand-in, stores the session and the server's url, and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        // The port comes from -Dstub.port and is 0 when that is unset.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // With a stored session the launcher activity is passed over and the run starts on
            // MainActivity.
            if (Boolean.getBoolean("app.session")) {
                storeSession(server);
                next = new Intent(app, MainActivity.class);
            }
            // Runs at most six screens, and stops sooner when a screen starts no activity within
            // its wait.
            for (int step = 0; step < 6 && next != null; step++) {
                next = show(app, next);
            }
        } finally {
            // The server is stopped even when a screen throws.
            server.stop();
        }
    }

    /** Points the app at the server stand-ins, as a setting of this machine. */
    static void useServers(StubServer server) {
        // Set as system properties before any activity is built, so they are in place whenever the
        // app reads them.
        System.setProperty("wl.server.url", server.wlUrl());
        System.setProperty("map.server.url", server.mapUrl());
    }

    /** Logs a phone in by its SMS code and stores what a logged-in app keeps: the session and the server's url. */
    static void storeSession(StubServer server) {
        useServers(server);
        // useServers runs first, so the properties are set before the login is stored.
        TaxiClient.appLogin(server);
    }

    /** The activity that show() started last. */
    static Activity shown;

    /** Starts the activity, lets it work for a few seconds, prints its screen and returns the next activity it started. */
    static Intent show(Application app, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before the wait
        // begins.
        Activity activity = shown = Robolectric.buildActivity(cls, intent).setup().get();
        Intent next = null;
        // Up to 20 rounds, each of 500 ms looper time plus a 100 ms real sleep: at most 10 s
        // looper time and about 2 s real time. The loop ends at the first activity started.
        for (int i = 0; i < 20 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        // A finishing activity is still printed, marked as finished.
        System.out.println("=== " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        dump(activity.getWindow().getDecorView(), 1);
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only dialog fragments whose dialog exists are printed, one level deeper.
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    System.out.println("  [dialog " + f.getClass().getSimpleName() + "]");
                    dump(((DialogFragment) f).getDialog().getWindow().getDecorView(), 2);
                }
            }
        }
        return next;
    }

    private static void dump(View v, int depth) {
        // A hidden view is skipped with its whole subtree. Only non-empty texts print, indented
        // two spaces per level of depth.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}

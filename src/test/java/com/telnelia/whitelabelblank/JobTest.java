package com.telnelia.whitelabelblank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.push.TaxiClient;
import com.telnelia.whitelabelblank.view.button.ProgressButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.StubServer;
import ua.com.evos.taxi312.R;

/**
 * A job as its user does it: the app as it joins itself against the server stand-ins, driven through its real views.
 * Logged-in jobs begin behind the licence check, with the session that AppRunner.storeSession stores, on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * Reads the session that storeSession writes, and api() takes its token from there.
     */
    protected final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    protected final SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(app);
    protected StubServer server;

    @Before
    public void startServers() {
        server = StubServer.start(0);
        AppRunner.useServers(server);
    }

    /** The user leaves the app: its screens close, so that none outlives the test and listens to the app's shared stores. */
    @After
    public void stopServers() {
        // Screens close before the server stops, so none is left running against it.
        for (ActivityController<?> screen : opened) screen.close();
        server.stop();
    }

    /**
     * Holds every screen open() builds, in order, so stopServers can close them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A stored session, then the main screen as the app opens it. */
    protected MainActivity loggedIn() {
        return openLoggedIn().get();
    }

    /** loggedIn(), with the main screen's lifecycle at hand (to stop it while another screen is over it). */
    protected ActivityController<MainActivity> openLoggedIn() {
        // The session is stored before the activity is built, so MainActivity opens logged in.
        AppRunner.storeSession(server);
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return open(cls, intent).get();
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        // Lets the new screen run its first requests before it is returned.
        idle();
        return screen;
    }

    /** Lets the main looper and the requests run for a moment. */
    protected static void idle() {
        // Five rounds of 100 ms looper time plus a 20 ms sleep: 500 ms looper time and about 100
        // ms real time.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
    }

    /** Idles the main looper in short steps, for up to 10 s, until done; fails with what if it never is. */
    protected static void until(String what, BooleanSupplier done) {
        // 200 rounds of 50 ms give 10 s of looper time, and the sleeps add about 4 s of real time.
        // The condition is checked once more after the loop, so a success on the last step still
        // passes.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interruption becomes an unchecked error, so the helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The first fragment of that class shown in the activity, its screens or their dialogs, or null. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first search. A matching fragment wins over matches among its own children,
            // and a fragment that is not added is skipped along with its children.
            if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Waits until a fragment of that class is shown, and returns it. */
    protected static <T extends Fragment> T await(FragmentActivity activity, Class<T> cls) {
        until(cls.getSimpleName() + " shown", () -> shown(activity, cls) != null);
        // Looked up again after the wait, since until returns nothing.
        return shown(activity, cls);
    }

    /** The stand-in's API as another device of the logged-in client. */
    protected WebOrdersAPI api() {
        // Needs a stored token, so call it only after a login. TaxiClient acts here as a second
        // device of the same client.
        return TaxiClient.api(server, session.getToken());
    }

    /** A view of a shown dialog fragment. */
    protected static View dialogView(DialogFragment dialog, int id) {
        // The dialog must exist; when getDialog() returns null this throws.
        return dialog.getDialog().findViewById(id);
    }

    /** An app on the phone that handles the action for the scheme (the dialer, a mail app). */
    protected void installed(String action, String scheme) {
        ComponentName handler = new ComponentName("example." + scheme, "example." + scheme + ".Main");
        IntentFilter filter = new IntentFilter(action);
        // The DEFAULT category is needed because an implicit startActivity intent resolves only to
        // filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // addActivityIfNotPresent lets the same handler be installed twice without error.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    /** Taps the view as a user does; a ProgressButton is tapped on its button. */
    protected static void click(View view) {
        // A ProgressButton's tap lands on its inner button, not on the wrapper.
        if (view instanceof ProgressButton) view = view.findViewById(R.id.button);
        // Fails when the view or any ancestor is hidden, since a user could not tap it.
        assertTrue("shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    protected static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** The activity that the app started last, or fails. */
    protected Intent started() {
        // Takes the activity off Robolectric's queue, so a second call returns the next one or
        // fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("an activity started", next != null);
        return next;
    }
}

/*
 * Gives every Robolectric test a fresh StubServer before it runs, points the static
 * ApiConfig.SERVER_URL at it and fills the UserSession singleton with a default user, then stops
 * the server afterwards. Tests open screens with start or follow, read views with text, and wait
 * for asynchronous answers with await, which keeps draining the main looper so callbacks posted
 * from request threads reach the UI. A test may call signIn again to switch users, but only before
 * it opens the screen that reads the session.
 */
package com.quaravia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.server.StubServer;
import com.quaravia.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Base of the tests: a fresh stub server per test, ApiConfig pointed at it, a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced in each setUp; the previous test's server has already been stopped by stopServer.
     */
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        // SERVER_URL is static and shared by the whole run, so it is reset for every test; a test
        // that overwrites it affects only itself.
        ApiConfig.SERVER_URL = server.url();
        // Default user 10001 of type 8, which most screens are checked against.
        signIn("10001", "8");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void signIn(String userId, String userType) {
        // UserSession is a process-wide singleton, so these values last until the next signIn or a
        // logout.
        UserSession s = UserSession.getInstance();
        s.setUserId(userId);
        s.setUserType(userType);
        s.setRoleType("2");
        s.setCmpsId("2001");
        s.setAccount("agent");
    }

    /** Runs the main looper until the condition holds, while requests are answered on their threads. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline; a condition that already holds returns at once without idling the
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Queued main-thread tasks, such as callbacks posted by request threads, run only when
            // the looper is idled here; without this the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short pause gives request threads time to answer before the next check.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and any requests fired on start are already on their way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The next activity the given one started, opened for real. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Null when nothing was started, and then the component lookup on the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the target class first makes a wrong screen fail as a plain comparison rather
        // than as a cast error.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        // Reusing the captured intent keeps its extras, so the opened activity reads what its
        // caller put in.
        return start(type, next);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}

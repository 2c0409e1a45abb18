/*
 * The start: stands in for launching the app on a device. Run by the README's command
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (not named *Test, so the normal
 * test run skips it). It starts the stub server, points ApiConfig.SERVER_URL at it, launches the manifest's
 * launcher activity under Robolectric (native graphics), signs in as agent / 123456, opens the MainActivity
 * the login starts, prints what the home screen shows and saves a screenshot to target/home.png.
 */
package com.quaravia.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravia.AppTest;
import com.quaravia.R;
import com.quaravia.network.http.common.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        ApiConfig.SERVER_URL = server.url();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            launch.setClassName(app, launcher.activityInfo.name);
            Activity login = open(launch);
            ((EditText) login.findViewById(R.id.et_account)).setText("agent");
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.btn_login).performClick();
            // Under Robolectric, the activity that the login starts is not launched. Its shadow
            // only records the Intent, so this waits for that record and the code below opens the
            // activity itself.
            AppTest.await(() -> shadowOf(login).peekNextStartedActivity() != null);

            final Activity home = open(shadowOf(login).getNextStartedActivity());
            AppTest.await(() -> !AppTest.text(home, R.id.tv_title).isEmpty());
            System.out.println("Launcher: " + launcher.activityInfo.name + ", home: " + home.getClass().getName());
            System.out.println("Shop: " + AppTest.text(home, R.id.tv_title));
            System.out.println("Sales: " + AppTest.text(home, R.id.tv_score)
                    + "  Commission: " + AppTest.text(home, R.id.tvCommissionCount));
            System.out.println("Orders: " + AppTest.text(home, R.id.tv_collection)
                    + "  Goods: " + AppTest.text(home, R.id.tv_trading));
            System.out.println("Balance: " + AppTest.text(home, R.id.tvBalance));
            List<String> entries = new ArrayList<String>();
            entries(home.getWindow().getDecorView(), entries);
            System.out.println("Entries: " + entries);

            View decor = home.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            File png = new File("target/home.png");
            OutputStream out = new FileOutputStream(png);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, resume and the remaining lifecycle steps at once on the test
        // thread. On a device, the system starts and shows the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The labels of the shown views a tap acts on. */
    private static void entries(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.hasOnClickListeners()) {
            out.add(label(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                entries(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String label(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.isShown()) {
                sb.append(sb.length() > 0 ? " " : "").append(label(child));
            }
        }
        return sb.toString();
    }
}

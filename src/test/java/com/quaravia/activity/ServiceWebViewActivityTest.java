/*
 * Starts MainActivity, waits for the home title to show the shop name, and taps a hot-line entry.
 * For the default account the hot line opens in ServiceWebViewActivity, whose web view must load
 * the hot-line URL and whose back button finishes it. After signing in as another account, the hot
 * line instead leaves the app with an ACTION_VIEW intent that carries ExternalJump=true.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ServiceWebViewActivityTest extends AppTest {
    private ActivityController<MainActivity> home;

    /** HomeFragment is one shared instance: the home is destroyed so the next test can host it. */
    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    private MainActivity clickHotLine(String shop, int entry) {
        // The controller is kept in home so closeHome can pause, stop and destroy this activity
        // after the test.
        MainActivity main = (home = Robolectric.buildActivity(MainActivity.class).setup()).get();
        await(() -> text(main, R.id.tv_title).equals(shop));
        main.findViewById(entry).performClick();
        return main;
    }

    @Test
    public void hotLineLoadsInTheWebView() {
        ServiceWebViewActivity web = follow(clickHotLine("快乐社区团购", R.id.tvHotLine), ServiceWebViewActivity.class);
        assertEquals("http://127.0.0.1/hotline", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void externalHotLineGoesToAnotherApp() {
        signIn("10002", "1");
        // getNextStartedActivity reads the intent that the home screen launched without following
        // it, so the external URL can be checked without another app.
        Intent view = shadowOf(clickHotLine("阳光小区自提点", R.id.tvHomeHotLine)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/hotline?ExternalJump=true", view.getDataString());
    }
}

/*
 * Opens MainActivity as different users and checks its HomeFragment: the title and figures from
 * the StubServer, which blocks each user type sees, and the drawables of the open switch. Further
 * tests cover pull-to-refresh with and without a network, and a switch that flips only when the
 * server accepts the change. The remaining tests cover the entries that start other screens and
 * logging out through the settings screens. HomeFragment is one shared instance, so open destroys
 * the previous host before building the next, and close runs again after each test.
 */
package com.quaravia.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;

import com.quaravia.AppTest;
import com.quaravia.R;
import com.quaravia.session.UserSession;
import com.quaravia.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** MainActivity with its HomeFragment, and the settings behind it. */
public class MainActivityTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    /** Signs the user in and opens the home page; HomeFragment is one shared instance, so the last host goes first. */
    private void open(String userId, String type) {
        // The previous host must be destroyed before another MainActivity can hold the shared
        // HomeFragment.
        close();
        signIn(userId, type);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // A non-empty title means the home answer has been applied.
        await(() -> !text(a, R.id.tv_title).isEmpty());
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Joins the given views' texts with single spaces so a group of fields is checked in one
     * comparison; trim drops the trailing space.
     */
    private String texts(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(text(a, id)).append(' ');
        }
        return sb.toString().trim();
    }

    private List<Integer> shown(int... ids) {
        // Boxed so that Arrays.asList yields a List<Integer> that equals a list of expected
        // visibility constants.
        Integer[] v = new Integer[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = a.findViewById(ids[i]).getVisibility();
        }
        return Arrays.asList(v);
    }

    /** The drawables behind the open switch's two halves. */
    private List<Integer> switchBg() {
        // getCreatedFromResId tells which drawable resource each half's background came from.
        return Arrays.asList(shadowOf(a.findViewById(R.id.btnOpenOn).getBackground()).getCreatedFromResId(),
                shadowOf(a.findViewById(R.id.btnOpenOff).getBackground()).getCreatedFromResId());
    }

    /**
     * On means the on-half shows bg_switch_on and the off-half bg_switch_off; OFF swaps them.
     */
    private static final List<Integer> ON = Arrays.asList(R.drawable.bg_switch_on, R.drawable.bg_switch_off);
    private static final List<Integer> OFF = Arrays.asList(R.drawable.bg_switch_off, R.drawable.bg_switch_on);
    /**
     * Blocks whose visibility depends on the user type, in the order shown() reports them.
     */
    private static final int[] BLOCKS = {R.id.tvHomeReceiveNum, R.id.llAgentStat, R.id.llOtherStat, R.id.llCreateGroupMeal};

    @Test
    public void homePageShowsTheUsersShopAndBlocks() {
        open("10001", "8");
        assertEquals("快乐社区团购 12580.50 1258.05 36 28 3 ￥1288.50", texts(R.id.tv_title, R.id.tv_score,
                R.id.tvCommissionCount, R.id.tv_collection, R.id.tv_trading, R.id.tvHomeReceiveNum, R.id.tvBalance));
        // Type 8 shows the receive count, the agent stats and the group meal block, but not the
        // other stats.
        assertEquals(Arrays.asList(VISIBLE, VISIBLE, GONE, VISIBLE), shown(BLOCKS));
        assertEquals(ON, switchBg());
        open("10002", "1");
        assertEquals("阳光小区自提点 3200.00 320.00", texts(R.id.tv_title, R.id.tv_score, R.id.tvCommissionCount));
        // Type 1 hides the receive count but keeps its space (INVISIBLE), swaps the agent stats
        // for the other stats, and its switch starts off.
        assertEquals(Arrays.asList(INVISIBLE, GONE, VISIBLE, VISIBLE), shown(BLOCKS));
        assertEquals(OFF, switchBg());
        open("10003", "9");
        // Type 9 shows only the receive count and the other stats.
        assertEquals(Arrays.asList(VISIBLE, GONE, VISIBLE, GONE), shown(BLOCKS));
    }

    private void pull(SwipeRefreshLayout swipe) {
        // All three events share one down time, so they read as a single down-move-up gesture.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Moving from y 20 to y 400 is a 380-pixel pull down, which starts the refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void pullReloadsWithoutDialogAndStopsWithNoNetwork() {
        open("10001", "8");
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) a.findViewById(R.id.swip_container);
        // The loading dialog from the first load, compared later by identity to show the pull
        // opened no new dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Clearing the title lets the check below show that the pull reloaded it.
        a.<android.widget.TextView>findViewById(R.id.tv_title).setText("");
        pull(swipe);
        // Refreshing starts as soon as the pull ends, before any answer.
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing());
        assertEquals("快乐社区团购", text(a, R.id.tv_title));
        assertSame(loading, ShadowDialog.getLatestDialog());

        // A disconnected active network makes the next pull stop at once with a toast instead of
        // sending a request.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog askOpenSwitch(String question) {
        // The confirmation question depends on the switch's current state.
        a.findViewById(R.id.llOpenStat).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(d).getMessage());
        // The positive button confirms and sends the change.
        d.getButton(BUTTON_POSITIVE).performClick();
        return d;
    }

    @Test
    public void openSwitchFlipsOnlyWhenTheServerSaysS() {
        open("10001", "8");
        askOpenSwitch("选择不开团，下次开团将不参团，本次已开团不受影响");
        // The default user's request is accepted, so the drawables swap to off.
        await(() -> OFF.equals(switchBg()));
        UserSession.getInstance().setUserId("99999"); // a user the server refuses
        askOpenSwitch("选择开团后，将参与下次开团，本次已开团不受影响");
        await(() -> "用户不存在".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // After the refusal the switch must still read off.
        assertEquals(OFF, switchBg());
    }

    /** The scan and hot-line entries have their own tests (CaptureActivityTest, ServiceWebViewActivityTest). */
    @Test
    public void entriesOpenTheirScreens() {
        // Granted so the scan entry opens the scanner directly instead of requesting permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open("10001", "8");
        // Each entry holds a view id and the expected activity, optionally followed by an extra's
        // name and the value it must carry.
        Object[][] entries = {{R.id.tvHomeScan, CaptureActivity.class},
                {R.id.tvHomeOrder, AgentOrderMgActivity.class, "type", "1"},
                {R.id.tvAgentOrder, AgentOrderMgActivity.class, "type", "1"},
                {R.id.tvAgentStat, PerformanceQueryActivity.class, "type", "1"},
                {R.id.tvCheckAgent, PerformanceQueryActivity.class, "type", "1"},
                {R.id.tvServiceCollect, CommissionManagerActivity.class},
                {R.id.tvAgentRate, CommissionRateActivity.class}, {R.id.tvCheckGoods, CommissionRateActivity.class},
                {R.id.llSureReceiveMoney, FreePostageActivity.class}, {R.id.tvissionManager, FreePostageActivity.class},
                {R.id.llCollectMoney, GroupManagerActivity.class}, {R.id.tvCollectMoney, GroupManagerActivity.class},
                {R.id.llCheckGoods, DeliveryManagerActivity.class, "deliveryType", ""},
                {R.id.tvBalance, MyWithdrawActivity.class}};
        for (Object[] e : entries) {
            a.findViewById((Integer) e[0]).performClick();
            // Read right after each click so every entry is matched to its own start.
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
            // Only four-element entries also check the string extra.
            if (e.length > 2) {
                assertEquals(e[3], i.getStringExtra((String) e[2]));
            }
        }
    }

    @Test
    public void logOutClearsThisAccountsGestureAndOpensLogin() {
        open("10001", "8");
        // Gesture settings live in the gestrue preferences file, with keys prefixed by the account
        // name; this user's account is agent.
        PreferenceHelper p = new PreferenceHelper(a, "gestrue");
        p.put("agenthave_gestrue", true);
        p.put("agentgestrue", "1478");
        // Another account's flag, which logging out must leave as it is.
        p.put("leaderhave_gestrue", true);
        a.findViewById(R.id.iv_setting).performClick();
        NewSettingActivity n = follow(a, NewSettingActivity.class);
        n.findViewById(R.id.rl_setting).performClick();
        SettingActivity s = follow(n, SettingActivity.class);
        s.findViewById(R.id.rl_logout).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the dialog closes, the settings screen stays and the
        // session is kept.
        d.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing() || s.isFinishing());
        assertEquals("10001", UserSession.getInstance().getUserId());

        s.findViewById(R.id.rl_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout sets this account's flag to false and removes its gesture, while leader's flag
        // stays true.
        SharedPreferences g = s.getSharedPreferences("gestrue", Context.MODE_PRIVATE);
        assertEquals("false false true", g.getBoolean("agenthave_gestrue", true) + " "
                + g.contains("agentgestrue") + " " + g.getBoolean("leaderhave_gestrue", false));
        // An empty result means both the user id and the account were cleared.
        assertEquals("", UserSession.getInstance().getUserId() + UserSession.getInstance().getAccount());
        assertTrue(s.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}

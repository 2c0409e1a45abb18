/*
 * Opens each list screen with the intent the app builds for it, then checks the rows the
 * StubServer returns, the fields they display and what tapping a row or its phone icon starts. The
 * rows helper waits for the first row and then demands an exact count. The delivery test spans two
 * screens: it confirms a receipt on SureOrderNumActivity while the list is stopped, then restarts
 * the list and expects that row to show the new state. The last test checks that a refused request
 * leaves the list empty and shows the server's message.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list screens, each opened the way the app opens it, against the stub server. */
public class ListQueryScreensTest extends AppTest {

    /** The rows once the list has arrived. */
    private static RecyclerView rows(Activity a, int id, int count) {
        final RecyclerView rv = ((SuperRecyclerView) a.findViewById(id)).getRecyclerView();
        // Waits for any row, then requires exactly count, so a list with more or fewer rows than
        // expected fails at once.
        await(() -> rv.getChildCount() > 0);
        assertEquals(count, rv.getChildCount());
        return rv;
    }

    private static RecyclerView rows(Activity a, int count) {
        return rows(a, R.id.rv, count);
    }

    private static void assertStarted(Activity from, String action, String data) {
        // Implicit intents carry an action and data rather than a component, so those are what get
        // compared.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(action, next.getAction());
        assertEquals(data, next.getDataString());
    }

    @Test
    public void agentOrdersShowTheirFieldsOpenTheDetailAndDial() {
        // type 1 is what the home page's order entries pass.
        AgentOrderMgActivity a = start(AgentOrderMgActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rv = rows(a, 4);
        View row = rv.getChildAt(0);
        assertEquals("李明 (明明)", text(row, R.id.content));
        assertEquals("￥43.50", text(row, R.id.amount));
        assertEquals("下单时间：2026-11-28 10:12:00", text(row, R.id.order_status));
        // The no-data view stays hidden while rows exist.
        assertEquals(View.GONE, a.findViewById(R.id.tv_nodata).getVisibility());
        row.findViewById(R.id.phone).performClick();
        // The phone icon opens the dialer with the row's number instead of placing a call.
        assertStarted(a, Intent.ACTION_DIAL, "tel:13900000001");
        rv.getChildAt(2).performClick();
        // Tapping the third row opens the detail with that row's order id.
        assertEquals("O1003", follow(a, OrderDetailActivity.class).getIntent().getStringExtra("orderInfoId"));
    }

    @Test
    public void postageOrdersFromFreePostageOpenThePostageDetail() {
        // Reached through FreePostageActivity, so the list receives the same intent the app
        // builds.
        FreePostageActivity home = start(FreePostageActivity.class);
        home.findViewById(R.id.iv_order_mg).performClick();
        PostageOrderMgActivity a = follow(home, PostageOrderMgActivity.class);
        RecyclerView rv = rows(a, 3);
        assertEquals("周杰 (小周)", text(rv.getChildAt(0), R.id.content));
        rv.getChildAt(1).performClick();
        assertEquals("O2002", follow(a, PostageDetailActivity.class).getIntent().getStringExtra("orderInfoId"));
    }

    @Test
    public void salesShowPerDateForTheAgentAndFromFreePostage() {
        // With type 1 each row shows its date with dots and its amount with two decimals.
        View row = rows(start(PerformanceQueryActivity.class, new Intent().putExtra("type", "1")), 3).getChildAt(0);
        assertEquals("2026.12.17", text(row, R.id.txt_date));
        assertEquals("1280.50", text(row, R.id.txt_money));

        FreePostageActivity home = start(FreePostageActivity.class);
        home.findViewById(R.id.iv_yefy_query).performClick();
        // From free postage the screen gets type 2 and shows a different list of two rows.
        row = rows(follow(home, PerformanceQueryActivity.class), 2).getChildAt(0);
        assertEquals("2026.12.14", text(row, R.id.txt_date));
    }

    @Test
    public void commissionShowsTheFirstMonthOpenAndAHeaderTapToggles() {
        RecyclerView rv = rows(start(CommissionManagerActivity.class), 2);
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("2026-12", text(first, R.id.date_text));
        RecyclerView trans = (RecyclerView) first.findViewById(R.id.trans_recycler);
        // Only the first month's nested list starts expanded, holding two entries.
        assertEquals(View.VISIBLE, trans.getVisibility());
        assertEquals(2, trans.getChildCount());
        assertEquals(View.GONE, second.findViewById(R.id.trans_recycler).getVisibility());

        // If a header tap also collapsed the other months, the second tap would reopen the first
        // month and close the second, so the checks below prove each header toggles only its own
        // month.
        second.findViewById(R.id.header_layout).performClick();
        first.findViewById(R.id.header_layout).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.trans_recycler).getVisibility());
        assertEquals(View.GONE, trans.getVisibility());
    }

    @Test
    public void aDeliveryConfirmedOnSureOrderNumShowsReceivedOnReturn() {
        // A controller is used so the list can be paused, stopped and restarted around the confirm
        // screen; an empty deliveryType is what the home page passes.
        ActivityController<DeliveryManagerActivity> c = Robolectric.buildActivity(DeliveryManagerActivity.class,
                new Intent().putExtra("deliveryType", "")).setup();
        DeliveryManagerActivity a = c.get();
        RecyclerView rv = rows(a, 3);
        assertEquals("未收货", text(rv.getChildAt(0), R.id.receive_status));
        assertEquals("商品总数: 15", text(rv.getChildAt(0), R.id.amount));
        assertEquals("收货时间段: 2026-12-01 08:00-12:00", text(rv.getChildAt(0), R.id.time));
        assertEquals("已收货", text(rv.getChildAt(2), R.id.receive_status));
        rv.getChildAt(2).performClick();
        // A row already received starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        rv.getChildAt(0).performClick();
        // The list is stopped before the confirm screen opens, as it would be when covered, so
        // returning goes through restart.
        c.pause().stop();
        SureOrderNumActivity sure = follow(a, SureOrderNumActivity.class);
        assertEquals("2026-12-01", text(sure, R.id.tv_receive_date));
        LinearLayout goods = (LinearLayout) sure.findViewById(R.id.ll_goods);
        assertEquals(2, goods.getChildCount());
        // Each goods line is the name followed by x and the quantity.
        assertEquals("有机西红柿 500g x 10", ((TextView) goods.getChildAt(0)).getText().toString());
        sure.findViewById(R.id.btn_sure).performClick();
        await(sure::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());

        // Restarting must reload the list, after which the confirmed row reads as received.
        c.restart().start().resume();
        await(() -> "已收货".equals(text(rv.getChildAt(0), R.id.receive_status)));
    }

    @Test
    public void aGroupRowOpensItsOrdersWithTheGroupsReceiveState() {
        GroupManagerActivity groups = start(GroupManagerActivity.class);
        // The second group row carries type 1 and its receive date into the detail.
        rows(groups, R.id.allNFRecieveView, 10).getChildAt(1).performClick();
        GroupDetailActivity a = follow(groups, GroupDetailActivity.class);
        View row = rows(a, 2).getChildAt(0);
        assertEquals("赵强 (强哥)", text(row, R.id.content));
        assertEquals("提货日期: 2026-12-02", text(row, R.id.time));
        // The pickup column reflects the receive state the group row passed in.
        assertEquals("未领取", text(row, R.id.order_time));
        row.findViewById(R.id.phone).performClick();
        assertStarted(a, Intent.ACTION_DIAL, "tel:13900000003");
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        signIn("99999", "8");
        CommissionManagerActivity a = start(CommissionManagerActivity.class);
        // ProgressDialog is itself an AlertDialog, so the wait is for the latest dialog to be
        // something other than the loading one.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户不存在", shadowOf(d).getMessage().toString());
        // A refused answer adds no rows.
        assertEquals(0, ((SuperRecyclerView) a.findViewById(R.id.rv)).getRecyclerView().getChildCount());
    }
}

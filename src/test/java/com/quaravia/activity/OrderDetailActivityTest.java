/*
 * Opens the detail for order O1001 and waits until the state line reads the expected status, then
 * checks the customer, memo, discount, total and goods rows. Tapping write-off and confirming the
 * dialog's positive button finishes the screen with a success toast. Reopening must show the new
 * state with the write-off button hidden, so the second open depends on the server having recorded
 * the write-off.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailActivityTest extends AppTest {
    static OrderDetailActivity open(final String state) {
        final OrderDetailActivity a = start(OrderDetailActivity.class, new Intent().putExtra("orderInfoId", "O1001"));
        await(() -> state.equals(text(a, R.id.tv_state)));
        return a;
    }

    @Test
    public void showsOrderAndWritesItOff() {
        final OrderDetailActivity a = open("待取货");
        assertEquals("提货人：李明 (明明)", text(a, R.id.tv_customName));
        assertEquals("请放门口", text(a, R.id.tv_memo));
        assertEquals("-￥5.0", text(a, R.id.tv_discount));
        assertEquals("￥43.50", text(a, R.id.tv_totalAmt));
        RecyclerView goods = (RecyclerView) a.findViewById(R.id.my_recycler_view);
        // The stub RecyclerView adds one child per goods row, so the child count equals the number
        // of goods in the order.
        assertEquals(2, goods.getChildCount());
        assertEquals("土鸡蛋 30枚", text(goods.getChildAt(1), R.id.name));
        a.findViewById(R.id.tv_checkGoods).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> a.isFinishing());
        assertEquals("订单核销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, open("已取货").findViewById(R.id.tv_checkGoods).getVisibility());
    }
}

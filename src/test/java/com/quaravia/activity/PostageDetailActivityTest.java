/*
 * Opens the postage order detail for a given order id, waiting until the order number is filled
 * in, then checks the express line. Order O2001 must show its courier code with the line visible,
 * and O2003 must leave the line hidden.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class PostageDetailActivityTest extends AppTest {
    static PostageDetailActivity open(String id) {
        final PostageDetailActivity a = start(PostageDetailActivity.class, new Intent().putExtra("orderInfoId", id));
        await(() -> text(a, R.id.tv_orderNum).length() > 0);
        return a;
    }

    @Test
    public void showsOrderWithExpressCode() {
        PostageDetailActivity a = open("O2001");
        assertEquals("收货人：周杰 (小周)", text(a, R.id.tv_customName));
        assertEquals("快    递 ：SF1234567890", text(a, R.id.tv_express));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_express).getVisibility());
    }

    @Test
    public void noExpressCodeHidesTheLine() {
        assertEquals(View.GONE, open("O2003").findViewById(R.id.tv_express).getVisibility());
    }
}

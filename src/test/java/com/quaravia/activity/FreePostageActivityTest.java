/*
 * Clicks each of the free-postage page's three image entries and checks which screen each opens;
 * the performance entry passes type 2, whereas the agent's entries on the home page pass type 1.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class FreePostageActivityTest extends AppTest {
    @Test
    public void entriesOpenOrdersPerformanceAndRates() {
        FreePostageActivity a = start(FreePostageActivity.class);
        a.findViewById(R.id.iv_order_mg).performClick();
        follow(a, PostageOrderMgActivity.class);
        a.findViewById(R.id.iv_yefy_query).performClick();
        assertEquals("2", follow(a, PerformanceQueryActivity.class).getIntent().getStringExtra("type"));
        a.findViewById(R.id.iv_yf_rate).performClick();
        follow(a, PostageRateActivity.class);
    }
}

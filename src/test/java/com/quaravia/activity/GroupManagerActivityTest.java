/*
 * Checks the group list: the first page's ten rows show their status text in a colour per status,
 * and a scroll past the end brings two more rows. Tapping a row then opens GroupDetailActivity
 * with that group's receive date and type.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class GroupManagerActivityTest extends AppTest {
    @Test
    public void groupsWithStatusColoursOpenTheirDetail() {
        GroupManagerActivity a = start(GroupManagerActivity.class);
        final RecyclerView rows = ((SuperRecyclerView) a.findViewById(R.id.allNFRecieveView)).getRecyclerView();
        await(() -> rows.getChildCount() == 10);
        // Expected status text and colour for the first three rows, in row order.
        String[][] want = {{"已成团", "#3cbc66"}, {"拼团中", "#e83b29"}, {"未成团", "#333333"}};
        for (int i = 0; i < 3; i++) {
            TextView status = (TextView) rows.getChildAt(i).findViewById(R.id.txt_order_status);
            assertEquals(want[i][0], status.getText().toString());
            // getCurrentTextColor returns an ARGB int, which matches Color.parseColor of a
            // six-digit hex with full alpha.
            assertEquals(Color.parseColor(want[i][1]), status.getCurrentTextColor());
        }
        rows.scrollBy(0, 10000);
        // 12 is 10 rows from page 1 plus 2 from page 2.
        await(() -> rows.getChildCount() == 12);
        rows.getChildAt(1).performClick();
        GroupDetailActivity d = follow(a, GroupDetailActivity.class);
        assertEquals("2026-12-02", d.getIntent().getStringExtra("receiveDate"));
        assertEquals("1", d.getIntent().getStringExtra("type"));
    }
}

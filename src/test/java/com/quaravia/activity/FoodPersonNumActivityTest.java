/*
 * Opens the organisation count list with orderStat 1 and checks that three rows arrive, the first
 * showing its organisation name and its count with the people suffix.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class FoodPersonNumActivityTest extends AppTest {
    @Test
    public void listsOrgsWithCounts() {
        FoodPersonNumActivity a = start(FoodPersonNumActivity.class, new Intent().putExtra("orderStat", "1"));
        final RecyclerView rows = ((SuperRecyclerView) a.findViewById(R.id.allNFRecieveView)).getRecyclerView();
        // Rows appear only once the request has been answered.
        await(() -> rows.getChildCount() == 3);
        assertEquals("阳光小区", text(rows.getChildAt(0), R.id.orgName));
        assertEquals("12人", text(rows.getChildAt(0), R.id.salesNum));
    }
}

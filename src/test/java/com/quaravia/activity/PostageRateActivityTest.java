/*
 * Loads the postage goods list and expects a first page of 10 rows, then scrolls far down so a
 * further load brings the count to 12. Searching for a keyword must narrow the list to the single
 * matching product. The scroll reaches the list's scroll listeners through onScrollChanged in the
 * stub RecyclerView.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class PostageRateActivityTest extends AppTest {
    @Test
    public void postageGoodsPageAndSearch() {
        PostageRateActivity a = start(PostageRateActivity.class);
        final RecyclerView rows = ((SuperRecyclerView) a.findViewById(R.id.superRecyclerView)).getRecyclerView();
        await(() -> rows.getChildCount() == 10);
        assertEquals("新疆红枣 1kg", text(rows.getChildAt(0), R.id.goodsName));
        rows.scrollBy(0, 10000);
        await(() -> rows.getChildCount() == 12);
        ((EditText) a.findViewById(R.id.et_search)).setText("枸杞");
        a.findViewById(R.id.tv_search).performClick();
        await(() -> rows.getChildCount() == 1);
        assertEquals("宁夏枸杞 500g", text(rows.getChildAt(0), R.id.goodsName));
    }
}

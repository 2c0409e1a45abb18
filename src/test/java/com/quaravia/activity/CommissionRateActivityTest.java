/*
 * Drives the commission-rate list screen against the StubServer. It checks that a swipe past the
 * end loads the next page exactly once, and that a search restarts from page 1. It also checks
 * that the pending tab loads on its first click and that each tab keeps its own results while
 * sharing the search keyword. Finally it covers an empty search result, a server refusal shown as
 * a dialog and an unreachable server shown as a toast. Rows are read from the inner RecyclerView,
 * and every check waits with await because answers arrive on request threads.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.AppTest;
import com.quaravia.R;
import com.quaravia.network.http.common.ApiConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class CommissionRateActivityTest extends AppTest {
    static RecyclerView rows(CommissionRateActivity a) {
        // The list lives inside the SuperRecyclerView wrapper, so the inner RecyclerView is
        // unwrapped to count and read rows.
        return ((SuperRecyclerView) a.findViewById(R.id.rv)).getRecyclerView();
    }

    /** A finger's swipe up past the end: several scroll events, then any answers they bring. */
    static void swipePastEnd(RecyclerView rows) {
        // Three large scrolls stand for the repeated scroll events of one gesture; the screen must
        // ask for the next page once, not once per event.
        for (int i = 0; i < 3; i++)
            rows.scrollBy(0, 5000);
        // A fixed half-second wait rather than a condition, so any extra page requests have time
        // to arrive and show up as duplicates.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    static void assertRowsOnce(RecyclerView rows, int count) {
        // A set of names exposes a page loaded twice as fewer distinct names than rows.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            names.add(text(rows.getChildAt(i), R.id.goodsName));
        // For example, 13 rows with 13 distinct names means page 2 was appended exactly once; a
        // doubled page 2 would give 16 rows and 13 names.
        assertEquals(count, rows.getChildCount());
        assertEquals(count, names.size());
    }

    @Test
    public void sellingPagesOncePerSwipeAndPendingLoadsOnFirstClick() {
        final CommissionRateActivity a = start(CommissionRateActivity.class);
        // The first page holds ten rows.
        await(() -> rows(a).getChildCount() == 10);
        assertEquals("2026/11/20 - 2026/12/01", text(a, R.id.tv_date));
        swipePastEnd(rows(a));
        // 10 rows from page 1 plus 3 from page 2.
        assertRowsOnce(rows(a), 13);
        // A search starts again from page 1, and a later swipe still loads page 2.
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Back to ten rows shows that the search replaced the list instead of appending to it.
        await(() -> rows(a).getChildCount() == 10);
        swipePastEnd(rows(a));
        assertRowsOnce(rows(a), 13);
        a.findViewById(R.id.tv_willsale).performClick();
        // The pending tab's three rows load only when the tab is first clicked.
        await(() -> rows(a).getChildCount() == 3);
        assertEquals("车厘子 1kg", text(rows(a).getChildAt(0), R.id.goodsName));
    }

    @Test
    public void eachTabKeepsItsOwnAnswersAndSearch() {
        final CommissionRateActivity a = start(CommissionRateActivity.class);
        // The pending tab is opened before the selling tab's first answer has come.
        a.findViewById(R.id.tv_willsale).performClick();
        // The pending tab must hold its own three rows even if the selling tab's answer arrives
        // late.
        await(() -> rows(a).getChildCount() == 3);
        a.findViewById(R.id.tv_saling).performClick();
        // Switching back shows the selling tab's own ten rows.
        await(() -> rows(a).getChildCount() == 10);
        assertEquals("有机西红柿 500g", text(rows(a).getChildAt(0), R.id.goodsName));
        // A search on the selling tab also applies when the pending tab is shown again.
        EditText search = (EditText) a.findViewById(R.id.et_search);
        search.setText("有机");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(a).getChildCount() == 1);
        // The pending tab reloads with the keyword set on the selling tab, so its single row is
        // the pending match.
        a.findViewById(R.id.tv_willsale).performClick();
        await(() -> rows(a).getChildCount() == 1
                && "有机菠菜 500g".equals(text(rows(a).getChildAt(0), R.id.goodsName)));
    }

    @Test
    public void searchNarrowsAndEmptyShowsNoData() {
        final CommissionRateActivity a = start(CommissionRateActivity.class);
        await(() -> rows(a).getChildCount() == 10);
        EditText search = (EditText) a.findViewById(R.id.et_search);
        search.setText("苹果");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(a).getChildCount() == 1);
        assertEquals("红富士苹果 2kg", text(rows(a).getChildAt(0), R.id.goodsName));
        search.setText("榴莲");
        // The search icon runs the same search as the keyboard action; a keyword with no match
        // empties the list.
        a.findViewById(R.id.iv_search).performClick();
        await(() -> rows(a).getChildCount() == 0);
        // The empty-state view replaces the list when a search returns nothing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void refusedRequestShowsRespMsg() {
        // A user id the StubServer refuses, so the answer carries a respMsg instead of rows.
        signIn("99999", "8");
        start(CommissionRateActivity.class);
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Concatenating with "" turns a null message into "null", so the check keeps failing
            // quietly until the message dialog appears instead of throwing.
            return d != null && "用户不存在".equals("" + shadowOf(d).getMessage());
        });
    }

    @Test
    public void unreachableServerToldAsNetworkError() {
        // Loopback port 1 does not reach the StubServer, so the request fails at the network level
        // rather than coming back with an answer.
        ApiConfig.SERVER_URL = "http://127.0.0.1:1/";
        start(CommissionRateActivity.class);
        await(() -> "网络或系统错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Robolectric tests that drive a SwipeDismissRecyclerViewTouchListener with synthetic touches over
 * three TopBean rows. They check the row's translation and alpha during a drag and which positions
 * the callbacks dismiss. gesture, send and release share the start point, last offset and clock
 * fields, so each release belongs to the gesture before it. The callbacks record the dismissed
 * positions and refuse only the position held in refused.
 */
package com.malinskiy.superrecyclerview.swipe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.quaravia.adapter.TopBeanAdapter;
import com.quaravia.bean.TopBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTest {
    private Activity activity;
    private RecyclerView list;
    private final List<Integer> dismissed = new ArrayList<Integer>();
    /**
     * -1 matches no position, so every row may be dismissed until a test sets this.
     */
    private int refused = -1;
    private float x, y, dx, dy; // where the gesture began, and how far it has moved
    /**
     * Event time. Each gesture restarts it at 1000 and each move advances it, so ms sets the speed
     * the listener measures.
     */
    private long t;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        FrameLayout.LayoutParams size = new FrameLayout.LayoutParams(400, 600);
        size.setMargins(30, 150, 0, 0); // rows are found from screen coordinates
        activity.setContentView(list, size);
        // Gson fills the private receiveDate through reflection, and its lenient parsing accepts
        // the unquoted names and single quotes.
        TopBean[] beans = new Gson().fromJson("[{receiveDate:'20240101'},{receiveDate:'20240102'},"
                + "{receiveDate:'20240103'}]", TopBean[].class);
        list.setAdapter(new TopBeanAdapter(Arrays.asList(beans)));
        SwipeDismissRecyclerViewTouchListener swipe = new SwipeDismissRecyclerViewTouchListener(list, new DismissCallbacks() {
            public boolean canDismiss(int position) {
                return position != refused;
            }

            // Positions are only recorded and the list keeps its three rows, so row indices stay
            // valid across gestures.
            public void onDismiss(RecyclerView recyclerView, int[] positions) {
                for (int p : positions)
                    dismissed.add(p);
            }
        });
        list.setOnTouchListener(swipe);
        list.addOnScrollListener(swipe.makeScrollListener());
        // Runs pending main-thread work, such as layout, before the tests look up rows.
        shadowOf(getMainLooper()).idle();
    }

    /** Touches the middle of a row, moves by each (dx, dy) pair (ms apart) and returns the row. */
    private View gesture(int row, long ms, int... moves) {
        View v = list.getChildAt(row);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        x = at[0] + v.getWidth() / 2;
        y = at[1] + v.getHeight() / 2;
        t = 1000;
        send(MotionEvent.ACTION_DOWN, 0, 0);
        for (int i = 0; i < moves.length; i += 2) {
            t += ms;
            send(MotionEvent.ACTION_MOVE, moves[i], moves[i + 1]);
        }
        return v;
    }

    /** Lifts the finger where it last was, then lets the animations run. */
    private void release() {
        send(MotionEvent.ACTION_UP, dx, dy);
        // One second of looper time lets the dismiss or return animation finish before the asserts
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void send(int action, float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        // Every event uses down time 1000, matching the ACTION_DOWN's own time, so one gesture
        // forms a single event stream.
        MotionEvent e = MotionEvent.obtain(1000, t, action, x + dx, y + dy, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragPastHalfOrFlingDismisses() {
        int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        View row = gesture(1, 300, 100, 0, 250, 0);
        // The row lags the finger by the touch slop: it moves only once the drag passes the slop,
        // so 250 pixels of movement show as 250 - slop.
        assertEquals(250 - slop, row.getTranslationX(), 0.1);
        assertEquals(0, row.getAlpha(), 0.01);
        release();
        assertEquals(Arrays.asList(1), dismissed);
        assertEquals(0, row.getTranslationX(), 0.1);
        // The drag is only 80 pixels, but the moves are 10 ms apart, so this dismissal comes from
        // fling speed rather than distance.
        gesture(2, 10, -40, 0, -80, 0);
        release();
        assertEquals(Arrays.asList(1, 2), dismissed);
    }

    @Test
    public void shortDragOrFlingBackReturnsTheRow() {
        // Once the swipe is recognised the row follows the finger, even as it drifts down.
        View row = gesture(0, 300, 100, 0, 150, 80);
        int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        assertEquals(150 - slop, row.getTranslationX(), 0.1);
        assertEquals(0.25, row.getAlpha(), 0.01);
        release();
        assertEquals(0, row.getTranslationX(), 0.1);
        assertEquals(1, row.getAlpha(), 0.01);
        // The finger goes out to 250 and then back to 180 within 20 ms. That fast move toward the
        // start sends the row back instead of dismissing it.
        gesture(0, 300, 150, 0, 250, 0);
        t += 20;
        send(MotionEvent.ACTION_MOVE, 180, 0);
        release();
        assertEquals(0, row.getTranslationX(), 0.1);
        assertEquals(0, dismissed.size());
    }

    @Test
    public void noSwipeOnARefusedRowOrWhileTheListIsDragged() {
        refused = 2;
        // The row at refused position 2 does not follow even a 250-pixel drag.
        View row = gesture(2, 300, 250, 0);
        assertEquals(0, row.getTranslationX(), 0.1);
        release();
        // The first move is 60 pixels vertical, so the list takes the drag and the later
        // horizontal move does not swipe the row.
        row = gesture(0, 300, 0, -60, 250, -60);
        assertEquals(0, row.getTranslationX(), 0.1);
        release();
        assertEquals(0, dismissed.size());
    }
}

// Stands in for android.support.v4.widget.SwipeRefreshLayout: a FrameLayout that turns a downward drag,
// begun while its child is scrolled to the top, into a refresh.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    /**
     * Raw pixels here, whereas the library measures its trigger distance in density-scaled dp.
     */
    private static final int PULL_DISTANCE = 64;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean atTop;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ignored in this stub, whereas the library applies these colours to its refresh spinner.
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            atTop = getChildCount() == 0 || getChildAt(0).getScrollY() <= 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && atTop && !refreshing
                && event.getY() - downY > PULL_DISTANCE) {
            refreshing = true;
            if (listener != null)
                listener.onRefresh();
            return true;
        }
        return false;
    }
}

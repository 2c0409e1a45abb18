// Stands in for android.support.v7.widget.RecyclerView (support library RecyclerView): a plain vertical
// LinearLayout holding one child per adapter row, every row created, bound and added at once.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private final int touchSlop;
    private float lastY;
    private int scrollState = SCROLL_STATE_IDLE;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null)
            adapter.recyclerView = this;
        relayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        relayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** The adapter position of a row: its index among the children. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    void relayout() {
        if (layout != null)
            layout.onLayoutChildren(new Recycler(this), new State());
        else
            fillRows();
    }

    // Rebuilds every row: created, bound right away, then added, in order.
    @SuppressWarnings("unchecked")
    void fillRows() {
        removeAllViews();
        if (adapter == null)
            return;
        // Every row is created and bound here, with no viewport or recycling, unlike the library
        // RecyclerView, which only makes rows that fit on screen. In this stub getChildCount
        // therefore equals getItemCount.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    // Rows keep their natural heights; the list itself takes the height it is given.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations)
            decoration.onDraw(canvas, this, new State());
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners)
            listener.onScrolled(this, l - oldl, t - oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // A vertical finger drag scrolls the list (never above its top) and reports DRAGGING, then IDLE.
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (scrollState == SCROLL_STATE_IDLE && Math.abs(event.getY() - lastY) > touchSlop
                    && (layout == null || layout.canScrollVertically()))
                setScrollState(SCROLL_STATE_DRAGGING);
            if (scrollState == SCROLL_STATE_DRAGGING) {
                // Only the top is clamped, so unlike the library this stub can scroll past the
                // last row.
                scrollBy(0, Math.max(-getScrollY(), (int) (lastY - event.getY())));
                lastY = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (scrollState != SCROLL_STATE_IDLE)
                setScrollState(SCROLL_STATE_IDLE);
            break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    private void setScrollState(int state) {
        scrollState = state;
        for (OnScrollListener listener : scrollListeners)
            listener.onScrollStateChanged(this, state);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds all rows. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null)
                recyclerView.relayout();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Ignored here because nothing is recycled.
         */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class LayoutManager {
        public void onLayoutChildren(Recycler recycler, State state) {
            recycler.recyclerView.fillRows();
        }

        public boolean canScrollVertically() {
            return true;
        }
    }

    public static class Recycler {
        final RecyclerView recyclerView;

        Recycler(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    public static class State {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        /**
         * Never called by this stub, so decorations add no spacing around rows, whereas the
         * library calls it when laying out each row.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}

package com.malinskiy.superrecyclerview.a;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener that lets a child of the RecyclerView be dragged sideways. On release the child
 * is either dismissed or sent back, depending on drag distance or fling speed. All per-gesture
 * state lives in the fields and is reset after every UP or CANCEL.
 */
public class a_2 implements View.OnTouchListener {

	private int g = 1; // 1 and not 0 to prevent dividing by zero
	int n;
	private float j;
	private float k;
	private boolean l;
	private int s; // the touch slop, signed the way the swipe went when it was recognised
	private int a;
    private int b;
    private int c_3;
    private long d;
	private VelocityTracker m;
	private View o;
	RecyclerView e;
	f f;

	private boolean p;

    List<g> h = new ArrayList<g>();
	int i = 0;

	public a_2(final RecyclerView recyclerView, f callbacks) {
		ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
		a = vc.getScaledTouchSlop();
        // Only a fling 16 times faster than the platform minimum counts. For example, a minimum of
        // 50 px/s gives a threshold of 800 px/s.
        b = vc.getScaledMinimumFlingVelocity() * 16;
        c_3 = vc.getScaledMaximumFlingVelocity();
        // The system short animation time in milliseconds, used for every animation started here.
        d = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.e = recyclerView;
		this.f = callbacks;
	}

	@Override
	@SuppressLint("AndroidLintClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean r = false;
		
		// The width is read on the first touch instead of in the constructor. If it comes back
		// below 2, it is read again on the next touch.
		if(g < 2) {
			g = e.getWidth();
		}

		switch(MotionEventCompat.getActionMasked(motionEvent)) {
		// No new gesture starts while swiping is disabled through a(false).
		case MotionEvent.ACTION_DOWN: 	if(!p)
											c(motionEvent);
										break;
                    
        // A null tracker means no child is being tracked, so there is nothing to reset.
        case MotionEvent.ACTION_CANCEL: if(m != null)
											b();
										break;

		case MotionEvent.ACTION_UP: 	if(m != null)
											b(motionEvent);
										break;
										
		case MotionEvent.ACTION_MOVE: 	if(m != null && !p) {
											a(motionEvent);
											// Once a swipe has been recognised, the listener
											// consumes the remaining MOVE events.
											r = l;
										}
										break;
		}
		
		return r;
	}

    /**
     * Ends a cancelled gesture. Nulling the tracker makes onTouch ignore further MOVE and UP
     * events until the next DOWN.
     */
    private void b(){
		if (o != null && l) {
			ViewPropertyAnimator.animate(o).translationX(0.0F).alpha(1.0F).setDuration(d).setListener(null);
        }
        m.recycle();
        m = null;
        j = 0;
        k = 0;
        o = null;
        n = ListView.INVALID_POSITION;
		l = false;
    }

    /**
     * The layout params and the starting height are captured before the animator starts, because
     * both are handed to its listeners. The entry in h is added before a() is called.
     */
    final void a(View view, int position) {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		final int originalHeight = view.getHeight();

		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(d);

		animator.addListener(new d(this, originalHeight));
		animator.addUpdateListener(new e(this, lp, view));

		h.add(new g(this, position, view));
		animator.start();
	}

	private void a(MotionEvent motionEvent) {
		m.addMovement(motionEvent);
		float deltaX = motionEvent.getRawX() - j;
		float deltaY = motionEvent.getRawY() - k;
		// A swipe starts only when horizontal travel exceeds the touch slop and vertical travel is
		// under half of it. With a slop of 8 and dx of 20, |dy| must stay below 10. Once it has
		// started, later moves only move the row.
		if(!l && Math.abs(deltaX) > a && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
			l = true;
			// The slop is subtracted so the view moves from the point where the swipe was
			// recognised, not with a jump.
			s = (deltaX > 0 ? a : -a);
			e.requestDisallowInterceptTouchEvent(true);
			// A CANCEL copy of this event is sent to the RecyclerView so it drops its own handling
			// of the gesture. The pointer index bits are kept in the copy.
			MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
					(MotionEventCompat.getActionIndex(motionEvent) << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
			e.onTouchEvent(cancelEvent);
			// The obtained copy must be recycled once it has been delivered.
			cancelEvent.recycle();
		}
		if(l) {
			ViewHelper.setTranslationX(o, deltaX - s);
			// The value passed is 1 - 2|dx|/g, clamped to 0..1. With g = 1000 and dx = 250 it
			// is 0.5, and it reaches 0 at half the width.
			ViewHelper.setAlpha(o, Math.max(0, Math.min(1, 1 - 2 * Math.abs(deltaX) / g)));
		}
	}

	private void b(MotionEvent motionEvent) {
		boolean dismiss = false;
		boolean dismissRight = false;
		float deltaX = motionEvent.getRawX() - j;
		m.addMovement(motionEvent);
		// Units of 1000 give velocities in pixels per second, the same units as b and c_3.
		m.computeCurrentVelocity(1000);
		float velocityX = m.getXVelocity();
		float absVelocityX = Math.abs(velocityX);
		float absVelocityY = Math.abs(m.getYVelocity());
		// Dragging past half the width dismisses in the drag direction. g / 2 is integer division.
		if (Math.abs(deltaX) > g / 2 && l) {
			dismiss = true;
			dismissRight = deltaX > 0;
		} else if(b <= absVelocityX && absVelocityX <= c_3 && absVelocityY < absVelocityX && l) {
			// A fling dismisses only when it points the same way as the drag, so flicking back
			// keeps the row.
			dismiss = (velocityX < 0) == (deltaX < 0);
			dismissRight = m.getXVelocity() > 0;
		}
		if(dismiss && n != ListView.INVALID_POSITION) {
			// The view and position are copied to locals because the fields are reset below,
			// before the listener runs.
			final View downView = this.o;
			final int downPosition = this.n;
			// Counts dismissals started by this listener.
			i++;
			ViewPropertyAnimator.animate(this.o)
					.translationX(dismissRight ? (float) g : -g)
					.alpha(0.0F)
					.setDuration(d)
					.setListener(new c(this, downView, downPosition));
		} else {
			ViewPropertyAnimator.animate(o).translationX(0.0F).alpha(1.0F).setDuration(d).setListener(null);
		}
		m.recycle();
		m = null;
		j = 0;
		k = 0;
		o = null;
		n = ListView.INVALID_POSITION;
		l = false;
	}

	private void c(MotionEvent motionEvent) {
		Rect rect = new Rect();
		int childCount = e.getChildCount();
		int[] listViewCoordinates = new int[2];
		e.getLocationOnScreen(listViewCoordinates);
		// Raw screen coordinates are made relative to the RecyclerView, because getHitRect reports
		// child bounds in parent coordinates.
		int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
		int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
		View child;
        // The first child whose bounds contain the touch point is taken.
        for(int i = 0; i < childCount; i++){
			child = e.getChildAt(i);
			child.getHitRect(rect);
			if(rect.contains(x, y)){
				o = child;
				break;
			}
		}

		if(o != null){
			j = motionEvent.getRawX();
			k = motionEvent.getRawY();
			n = e.getChildAdapterPosition(o);
			// If the callback rejects this position, o is cleared and no tracker is created, so
			// the rest of the gesture is ignored.
			if (f.a(n)) {
				m = VelocityTracker.obtain();
				m.addMovement(motionEvent);
			} else {
				o = null;
			}
		}
	}

	public RecyclerView.OnScrollListener a(){
		return new b(this);
	}

	/**
	 * Disabling blocks the handling of new DOWN and MOVE events. A gesture that is already tracked
	 * can still finish on UP or CANCEL.
	 */
	public void a(boolean enabled) {
		p = !enabled;
	}
}

package com.malinskiy.superrecyclerview.swipe;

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
public class SwipeDismissRecyclerViewTouchListener implements View.OnTouchListener {

	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
	int downPosition;
	private float downX;
	private float downY;
	private boolean swiping;
	private int swipingSlop; // the touch slop, signed the way the swipe went when it was recognised
	private int slop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationTime;
	private VelocityTracker velocityTracker;
	private View downView;
	RecyclerView recyclerView;
	DismissCallbacks callbacks;

	private boolean paused;

    List<PendingDismissData> pendingDismisses = new ArrayList<PendingDismissData>();
	int dismissAnimationRefCount = 0;

	public SwipeDismissRecyclerViewTouchListener(final RecyclerView recyclerView, DismissCallbacks callbacks) {
		ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
		slop = vc.getScaledTouchSlop();
        // Only a fling 16 times faster than the platform minimum counts. For example, a minimum of
        // 50 px/s gives a threshold of 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The system short animation time in milliseconds, used for every animation started here.
        animationTime = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
		this.callbacks = callbacks;
	}

	@Override
	@SuppressLint("AndroidLintClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean consumed = false;
		
		// The width is read on the first touch instead of in the constructor. If it comes back
		// below 2, it is read again on the next touch.
		if(viewWidth < 2) {
			viewWidth = recyclerView.getWidth();
		}

		switch(MotionEventCompat.getActionMasked(motionEvent)) {
		// No new gesture starts while swiping is disabled through setEnabled(false).
		case MotionEvent.ACTION_DOWN: 	if(!paused)
											onDown(motionEvent);
										break;
                    
        // A null tracker means no child is being tracked, so there is nothing to reset.
        case MotionEvent.ACTION_CANCEL: if(velocityTracker != null)
											cancelGesture();
										break;

		case MotionEvent.ACTION_UP: 	if(velocityTracker != null)
											onUp(motionEvent);
										break;
										
		case MotionEvent.ACTION_MOVE: 	if(velocityTracker != null && !paused) {
											onMove(motionEvent);
											// Once a swipe has been recognised, the listener
											// consumes the remaining MOVE events.
											consumed = swiping;
										}
										break;
		}
		
		return consumed;
	}

    /**
     * Ends a cancelled gesture. Nulling the tracker makes onTouch ignore further MOVE and UP
     * events until the next DOWN.
     */
    private void cancelGesture(){
		if (downView != null && swiping) {
			ViewPropertyAnimator.animate(downView).translationX(0.0F).alpha(1.0F).setDuration(animationTime).setListener(null);
        }
        velocityTracker.recycle();
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        downPosition = ListView.INVALID_POSITION;
		swiping = false;
    }

    /**
     * The layout params and the starting height are captured before the animator starts, because
     * both are handed to its listeners. The entry in pendingDismisses is added before start() is called.
     */
    final void performDismiss(View view, int position) {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		final int originalHeight = view.getHeight();

		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);

		animator.addListener(new CollapseEndListener(this, originalHeight));
		animator.addUpdateListener(new CollapseUpdateListener(lp, view));

		pendingDismisses.add(new PendingDismissData(position, view));
		animator.start();
	}

	private void onMove(MotionEvent motionEvent) {
		velocityTracker.addMovement(motionEvent);
		float deltaX = motionEvent.getRawX() - downX;
		float deltaY = motionEvent.getRawY() - downY;
		// A swipe starts only when horizontal travel exceeds the touch slop and vertical travel is
		// under half of it. With a slop of 8 and dx of 20, |dy| must stay below 10. Once it has
		// started, later moves only move the row.
		if(!swiping && Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
			swiping = true;
			// The slop is subtracted so the view moves from the point where the swipe was
			// recognised, not with a jump.
			swipingSlop = (deltaX > 0 ? slop : -slop);
			recyclerView.requestDisallowInterceptTouchEvent(true);
			// A CANCEL copy of this event is sent to the RecyclerView so it drops its own handling
			// of the gesture. The pointer index bits are kept in the copy.
			MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
					(MotionEventCompat.getActionIndex(motionEvent) << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
			recyclerView.onTouchEvent(cancelEvent);
			// The obtained copy must be recycled once it has been delivered.
			cancelEvent.recycle();
		}
		if(swiping) {
			ViewHelper.setTranslationX(downView, deltaX - swipingSlop);
			// The value passed is 1 - 2|dx|/viewWidth, clamped to 0..1. With a width of 1000 and dx = 250 it
			// is 0.5, and it reaches 0 at half the width.
			ViewHelper.setAlpha(downView, Math.max(0, Math.min(1, 1 - 2 * Math.abs(deltaX) / viewWidth)));
		}
	}

	private void onUp(MotionEvent motionEvent) {
		boolean dismiss = false;
		boolean dismissRight = false;
		float deltaX = motionEvent.getRawX() - downX;
		velocityTracker.addMovement(motionEvent);
		// Units of 1000 give velocities in pixels per second, the same units as minFlingVelocity and maxFlingVelocity.
		velocityTracker.computeCurrentVelocity(1000);
		float velocityX = velocityTracker.getXVelocity();
		float absVelocityX = Math.abs(velocityX);
		float absVelocityY = Math.abs(velocityTracker.getYVelocity());
		// Dragging past half the width dismisses in the drag direction. viewWidth / 2 is integer division.
		if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
			dismiss = true;
			dismissRight = deltaX > 0;
		} else if(minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
			// A fling dismisses only when it points the same way as the drag, so flicking back
			// keeps the row.
			dismiss = (velocityX < 0) == (deltaX < 0);
			dismissRight = velocityTracker.getXVelocity() > 0;
		}
		if(dismiss && downPosition != ListView.INVALID_POSITION) {
			// The view and position are copied to locals because the fields are reset below,
			// before the listener runs.
			final View downView = this.downView;
			final int downPosition = this.downPosition;
			// Counts dismissals started by this listener.
			dismissAnimationRefCount++;
			ViewPropertyAnimator.animate(this.downView)
					.translationX(dismissRight ? (float) viewWidth : -viewWidth)
					.alpha(0.0F)
					.setDuration(animationTime)
					.setListener(new SlideOutEndListener(this, downView, downPosition));
		} else {
			ViewPropertyAnimator.animate(downView).translationX(0.0F).alpha(1.0F).setDuration(animationTime).setListener(null);
		}
		velocityTracker.recycle();
		velocityTracker = null;
		downX = 0;
		downY = 0;
		downView = null;
		downPosition = ListView.INVALID_POSITION;
		swiping = false;
	}

	private void onDown(MotionEvent motionEvent) {
		Rect rect = new Rect();
		int childCount = recyclerView.getChildCount();
		int[] listViewCoordinates = new int[2];
		recyclerView.getLocationOnScreen(listViewCoordinates);
		// Raw screen coordinates are made relative to the RecyclerView, because getHitRect reports
		// child bounds in parent coordinates.
		int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
		int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
		View child;
        // The first child whose bounds contain the touch point is taken.
        for(int i = 0; i < childCount; i++){
			child = recyclerView.getChildAt(i);
			child.getHitRect(rect);
			if(rect.contains(x, y)){
				downView = child;
				break;
			}
		}

		if(downView != null){
			downX = motionEvent.getRawX();
			downY = motionEvent.getRawY();
			downPosition = recyclerView.getChildAdapterPosition(downView);
			// If the callback rejects this position, downView is cleared and no tracker is created, so
			// the rest of the gesture is ignored.
			if (callbacks.canDismiss(downPosition)) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(motionEvent);
			} else {
				downView = null;
			}
		}
	}

	public RecyclerView.OnScrollListener makeScrollListener(){
		return new SwipeScrollListener(this);
	}

	/**
	 * Disabling blocks the handling of new DOWN and MOVE events. A gesture that is already tracked
	 * can still finish on UP or CANCEL.
	 */
	public void setEnabled(boolean enabled) {
		paused = !enabled;
	}
}

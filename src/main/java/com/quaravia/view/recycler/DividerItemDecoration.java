/*
 * getItemOffsets reserves a strip below every row, and onDraw paints the divider into that strip
 * across the list's width inside its padding.
 */
package com.quaravia.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable under each row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private final Drawable divider;

	public DividerItemDecoration(Context context, int drawableRes) {
		// Loading a drawable with a theme this way is an API 21 call.
		divider = context.getResources().getDrawable(drawableRes, context.getTheme());
	}

	private int height() {
		// Drawables without an intrinsic size, such as a plain colour, report -1, which would
		// reserve no strip. The floor makes the strip at least 1 pixel.
		return Math.max(1, divider.getIntrinsicHeight());
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, height());
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// The strip starts at the child's bottom edge, which is where getItemOffsets left the
			// gap.
			int top = child.getBottom();
			divider.setBounds(left, top, right, top + height());
			divider.draw(c);
		}
	}
}

package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A TopBeanAdapter row that binds itself to its item.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {

	public BindableViewHolder(TopBeanAdapter adapter, View view) {
		super(view);
	}

	public abstract void bind(Object item);
}

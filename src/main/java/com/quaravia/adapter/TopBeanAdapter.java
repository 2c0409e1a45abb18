/*
 * Feeds TopBean items to a RecyclerView. Each row is inflated from item_receive_date, wrapped in a
 * ReceiveDateViewHolder, and bound by handing the holder the item at its position.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.TopBean;

import java.util.List;

/**
 * Lists the receive date of each TopBean. The caller's list is kept by reference.
 */
public class TopBeanAdapter extends RecyclerView.Adapter<BindableViewHolder> {
	/**
	 * Because the list is shared, the RecyclerView sees edits to it only after this adapter is
	 * notified of them.
	 */
	private List<TopBean> items;

	public TopBeanAdapter(List<TopBean> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_receive_date, parent, false);
		return new ReceiveDateViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(BindableViewHolder holder, int position) {
		holder.bind(items.get(position));
	}
}

/*
 * Lists RecieveTimeBean start times and marks one chosen row by colour. selectedPosition starts at
 * 0, is changed through setSelectedPosition, and is read on each bind: the row at that index gets
 * dark text and the rest grey. Clicks on any row go through BegTimeClickListener to the listener
 * from the constructor.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.RecieveTimeBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.List;

public class BegTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private List<RecieveTimeBean> items;
    OnItemClickListener listener;
    /**
     * Index of the highlighted row; 0 highlights the first row until a caller sets another.
     */
    private int selectedPosition = 0;

    public BegTimeAdapter(Context context, List<RecieveTimeBean> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_recieve_time, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BegTimeViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof BegTimeViewHolder) {
            mHolder.itemView.setOnClickListener(new BegTimeClickListener(this));

            ((BegTimeViewHolder) mHolder).timeView.setText("" + items.get(position).getBegTime());

            // Both branches set a colour because held rows are reused; without the else, a
            // recycled row could keep the dark colour.
            if (selectedPosition == position) {
                ((BegTimeViewHolder) mHolder).timeView.setTextColor(Color.parseColor("#333333"));
            } else {
                ((BegTimeViewHolder) mHolder).timeView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Only stores the index; rows already on screen change colour only when they are bound again,
     * for example after the adapter is notified of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

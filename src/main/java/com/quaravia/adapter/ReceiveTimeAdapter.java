/*
 * Lists RecieveTimeBean entries by their getBankName text and marks one chosen row by colour.
 * selectedPosition is 0 and nothing in this class changes it, so the first row is dark and the
 * others grey. Row clicks go through ReceiveTimeClickListener to the constructor's listener.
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

public class ReceiveTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private List<RecieveTimeBean> items;
    OnItemClickListener listener;
    private int selectedPosition = 0;

    public ReceiveTimeAdapter(Context context, List<RecieveTimeBean> items, OnItemClickListener listener) {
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
        return new ReceiveTimeViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof ReceiveTimeViewHolder) {
            mHolder.itemView.setOnClickListener(new ReceiveTimeClickListener(this));

            ((ReceiveTimeViewHolder) mHolder).nameView.setText("" + items.get(position).getBankName());

            // The else branch sets grey explicitly because rows are reused; a row bound first at
            // index 0 and later at index 3 would otherwise stay dark.
            if (selectedPosition == position) {
                ((ReceiveTimeViewHolder) mHolder).nameView.setTextColor(Color.parseColor("#333333"));
            } else {
                ((ReceiveTimeViewHolder) mHolder).nameView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

}

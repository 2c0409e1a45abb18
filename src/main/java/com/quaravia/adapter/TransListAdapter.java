/*
 * Lists the transactions of one commission month inside the nested list of a CommissionAdapter
 * row, showing type name, commission amount, time and status name. CommissionAdapter creates a new
 * instance on each bind and passes a CommissionItemClickListener. Row taps reach that listener
 * through TransListClickListener with a null position.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.MyCommisionBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class TransListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View itemView;

    private Context context;
    OnItemClickListener itemClickListener;
    private ArrayList<MyCommisionBean.TransListEntity> items;


    public TransListAdapter(Context context,
                             ArrayList<MyCommisionBean.TransListEntity> items, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The bean's transaction list may be null, which gives an empty nested list instead of
        // failing.
        return items == null? 0: items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trans_recycler, parent, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new TransListViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TransListViewHolder) {
            holder.itemView.setOnClickListener(new TransListClickListener(this));
            // Values are turned into text by concatenation, so a null field shows as the text
            // null; the amount gets a yen sign and a space in front, so 5 shows as "￥ 5".
            MyCommisionBean.TransListEntity model = items.get(position);

            ((TransListViewHolder)holder).typeText.setText(model.getTypeName()+"");
            ((TransListViewHolder)holder).amountText.setText("￥ "+model.getTotalCommison());
            ((TransListViewHolder)holder).timeText.setText(model.getTime()+"");
            ((TransListViewHolder)holder).statNameText.setText(model.getStatName()+"");
        }
    }
}

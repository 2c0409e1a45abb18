/*
 * Lists DeliveryBean deliveries with a labelled goods total, a labelled receive time period and a
 * received state. Each bind reads the bean at the row's index and fills a DeliveryViewHolder; the
 * text and colour of the state come from the bean's stat value. Row clicks pass through
 * DeliveryClickListener to the constructor's listener.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;

public class DeliveryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<DeliveryBean> items;
    OnItemClickListener listener;

    public DeliveryAdapter2(Context context, ArrayList<DeliveryBean> items, OnItemClickListener listener) {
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
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_delivery, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DeliveryViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof DeliveryViewHolder) {
            mHolder.itemView.setOnClickListener(new DeliveryClickListener(this));

            DeliveryBean itemBean = items.get(position);

            ((DeliveryViewHolder) mHolder).amountView.setText("商品总数: " + itemBean.getDueCharge());
            ((DeliveryViewHolder) mHolder).dateView.setText("收货时间段: " + itemBean.getReceiveDateShow());

            // Joining stat to an empty string lets a number and a string be compared the same way.
            // Either 0 or "0" gives 未收货 in red, while any other value, null included (it becomes
            // "null"), gives 已收货 in dark grey.
            if(("" + itemBean.getStat()).equals("0")){
                ((DeliveryViewHolder) mHolder).statusView.setText("未收货");
                ((DeliveryViewHolder) mHolder).statusView.setTextColor(Color.parseColor("#e53d32"));
            }else {
                ((DeliveryViewHolder) mHolder).statusView.setText("已收货");
                ((DeliveryViewHolder) mHolder).statusView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}

/*
 * Lists DeliveryBean orders with a name, a phone number, an amount and an order time, laid out one
 * of two ways according to the status string given to the constructor. The whole row and its phone
 * view have separate listeners: OrderClickListener sends row clicks to clickListener, and
 * OrderCallClickListener sends the row's phone value to callListener. Status 9 turns the rows into
 * a group-leader sales list; every other status shows the buyer with an avatar and an order time.
 */
package com.quaravia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.R;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.view.recycler.OnItemClickListener;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View rowView;
    private Context context;
    private ArrayList<DeliveryBean> items;
    OnItemClickListener clickListener;
    OnItemLongClickListener callListener;
    /**
     * This value is compared with equals on every bind, so the one passed to the constructor must
     * not be null; the constructor always replaces the default 0.
     */
    private String status = "0";

    public OrderAdapter(Context context, ArrayList<DeliveryBean> items, OnItemClickListener clickListener, OnItemLongClickListener callListener, String status) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.callListener = callListener;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meishan_item_order, parent, false);
        rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OrderViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (mHolder instanceof OrderViewHolder) {
            mHolder.itemView.setOnClickListener(new OrderClickListener(this));

            DeliveryBean itemBean = items.get(position);
            ((OrderViewHolder) mHolder).phoneView.setOnClickListener(new OrderCallClickListener(this, itemBean));

            ((OrderViewHolder) mHolder).phoneView.setText("" + itemBean.getUserMp());

            ((OrderViewHolder) mHolder).amountView.setText("￥" + itemBean.getTransAmt());


            // Status "9" lists group leaders with their sales amount
            if (status.equals("9")) {
                ((OrderViewHolder) mHolder).nameView.setText("团长: " + itemBean.getUserName());
                ((OrderViewHolder) mHolder).avatarView.setVisibility(View.INVISIBLE);
                ((OrderViewHolder) mHolder).statusView.setText("销售金额");
                ((OrderViewHolder) mHolder).orderTimeView.setVisibility(View.GONE);
            } else {
                ((OrderViewHolder) mHolder).avatarView.setVisibility(View.VISIBLE);
                ((OrderViewHolder) mHolder).orderTimeView.setVisibility(View.VISIBLE);
                // With an empty or null user name, the name view is set to empty text so that a
                // reused row drops its old name. Otherwise it shows the user name followed by the
                // getWxName value in brackets.
                if (TextUtils.isEmpty(itemBean.getUserName())) {
                    ((OrderViewHolder) mHolder).nameView.setText("");
                } else {
                    ((OrderViewHolder) mHolder).nameView.setText(itemBean.getUserName() + " (" + itemBean.getWxName() + ")");
                }
            }

            ((OrderViewHolder) mHolder).orderTimeView.setText("下单时间：" + itemBean.getOrderTime());



        }
    }

}

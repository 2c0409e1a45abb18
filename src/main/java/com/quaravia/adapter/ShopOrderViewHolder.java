/*
 * Holds the views of a shop order row for a DeliveryAdapter, found by id once when the holder is
 * created, so binding only needs to set their content.
 */
package com.quaravia.adapter;

import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class ShopOrderViewHolder extends RecyclerView.ViewHolder {

    final DeliveryAdapter adapter;
    TextView collectStateView, phoneView, priceView, receiveDateView, orderTimeView;
    EmojiTextView nameView;

    public ShopOrderViewHolder(DeliveryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Field names and ids differ: collectStateView is the view with id order_time, and
        // orderTimeView is the one with id order_status.
        collectStateView = (TextView) itemView.findViewById(R.id.order_time);
        nameView = (EmojiTextView) itemView.findViewById(R.id.content);
        phoneView = (TextView) itemView.findViewById(R.id.phone);
        priceView = (TextView) itemView.findViewById(R.id.amount);
        receiveDateView = (TextView) itemView.findViewById(R.id.time);
        orderTimeView = (TextView) itemView.findViewById(R.id.order_status);
    }
}

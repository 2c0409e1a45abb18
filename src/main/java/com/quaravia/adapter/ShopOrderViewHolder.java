package com.quaravia.adapter;

import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class ShopOrderViewHolder extends RecyclerView.ViewHolder {

    final DeliveryAdapter adapter;
    TextView timeView, countView, priceView, tagView, statusView;
    EmojiTextView contentView;

    public ShopOrderViewHolder(DeliveryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        timeView = (TextView) itemView.findViewById(R.id.order_time);
        // The R.id.content widget must be an EmojiTextView in the layout, or this cast throws.
        contentView = (EmojiTextView) itemView.findViewById(R.id.content);
        // Field names do not match the ids: countView is the R.id.phone widget.
        countView = (TextView) itemView.findViewById(R.id.phone);
        priceView = (TextView) itemView.findViewById(R.id.amount);
        // tagView is the R.id.time widget; the ids, not the field names, decide what each field
        // holds.
        tagView = (TextView) itemView.findViewById(R.id.time);
        statusView = (TextView) itemView.findViewById(R.id.order_status);
    }
}

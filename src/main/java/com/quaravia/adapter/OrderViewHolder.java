/*
 * Holds the views of an order row, found by id once when OrderAdapter creates the row.
 */
package com.quaravia.adapter;

import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.R;

class OrderViewHolder extends RecyclerView.ViewHolder {

    final OrderAdapter adapter;
    /**
     * The name uses EmojiTextView from the emoji support library, which draws the emoji in its
     * text with that library's support.
     */
    EmojiTextView nameView;
    TextView phoneView, amountView, timeView;
    TextView orderTimeView, statusView;
    ImageView avatarView;

    public OrderViewHolder(OrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (EmojiTextView) itemView.findViewById(R.id.content);
        phoneView = (TextView) itemView.findViewById(R.id.phone);
        amountView = (TextView) itemView.findViewById(R.id.amount);
        timeView = (TextView) itemView.findViewById(R.id.time);
        // Ids and field names differ here: the order time text is shown in the view with id
        // order_status, and the status label in order_type.
        orderTimeView = (TextView) itemView.findViewById(R.id.order_status);
        statusView = (TextView) itemView.findViewById(R.id.order_type);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar_img);
    }
}

/*
 * Caches one message row's title, date, body text and two icon views for MessageAdapter's bind
 * step.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.R;

class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;
    TextView titleText;
    TextView issueTimeText;
    TextView contentText;
    ImageView readIcon;
    ImageView stateIcon;
    public MessageViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleText = (TextView) view.findViewById(R.id.txt_title);
        // issueTimeText reads the txt_date id; readIcon shows the read state and stateIcon the
        // fold state chosen by the adapter.
        issueTimeText = (TextView) view.findViewById(R.id.txt_date);
        contentText = (TextView) view.findViewById(R.id.txt_content);
        readIcon = (ImageView) view.findViewById(R.id.img_read);
        stateIcon = (ImageView) view.findViewById(R.id.img_state);
    }
}

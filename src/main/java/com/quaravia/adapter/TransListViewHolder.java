/*
 * Caches the type, amount, time and status text views of one transaction row for TransListAdapter;
 * the time view reads the txt_date id, which the message and sales rows also use.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class TransListViewHolder extends RecyclerView.ViewHolder {
    final TransListAdapter adapter;
    TextView typeText;
    TextView amountText;
    TextView timeText;
    TextView statNameText;

    public TransListViewHolder(TransListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        typeText = (TextView) view.findViewById(R.id.type_text);
        amountText = (TextView) view.findViewById(R.id.amount_text);
        timeText = (TextView) view.findViewById(R.id.txt_date);
        statNameText = (TextView) view.findViewById(R.id.stat_name_text);
    }
}

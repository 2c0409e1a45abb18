/*
 * Holds the one text view of a receive-time row, found by id once. It uses the same time_name id
 * as BegTimeViewHolder, since both adapters inflate the same layout.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class ReceiveTimeViewHolder extends RecyclerView.ViewHolder {

    final ReceiveTimeAdapter adapter;
    TextView nameView;

    public ReceiveTimeViewHolder(ReceiveTimeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.time_name);
    }
}

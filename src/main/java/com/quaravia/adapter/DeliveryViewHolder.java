/*
 * Holds the status, amount and time text views of a delivery row, found by id once when
 * DeliveryAdapter2 creates the row, so binding only sets text and colour.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class DeliveryViewHolder extends RecyclerView.ViewHolder {

    final DeliveryAdapter2 adapter;
    TextView statusView, amountView, dateView;

    public DeliveryViewHolder(DeliveryAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        statusView = (TextView) itemView.findViewById(R.id.receive_status);
        amountView = (TextView) itemView.findViewById(R.id.amount);
        dateView = (TextView) itemView.findViewById(R.id.time);
    }
}

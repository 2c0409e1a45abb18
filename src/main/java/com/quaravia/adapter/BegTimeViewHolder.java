/*
 * Keeps the single time text view of a start-time row, found once by id when the row is created,
 * so each bind only sets text and colour.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class BegTimeViewHolder extends RecyclerView.ViewHolder {

    final BegTimeAdapter adapter;
    TextView timeView;

    public BegTimeViewHolder(BegTimeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        timeView = (TextView) view.findViewById(R.id.time_name);
    }
}

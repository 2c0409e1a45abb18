/*
 * Holds the two text views of an area-person row, looked up once when the row is created so that
 * binding does not search the view tree again.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class AreaPersonViewHolder extends RecyclerView.ViewHolder {

    final AreaPersonAdapter adapter;
    TextView nameView;
    TextView detailView;

    public AreaPersonViewHolder(AreaPersonAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.orgName);
        detailView = (TextView) view.findViewById(R.id.salesNum);
    }
}

/*
 * Caches the month text, arrow icon, nested transaction list and header views of one commission
 * row, for the bind step and the expand listener.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravia.R;

class CommissionViewHolder extends RecyclerView.ViewHolder {
    final CommissionAdapter adapter;
    TextView monthText;
    ImageView arrowIcon;
    RecyclerView transRecycler;
    LinearLayout headerLayout;
    public CommissionViewHolder(CommissionAdapter commissionAdapter, View view) {
        super(view);
        adapter = commissionAdapter;

        // Each lookup is cast to a fixed widget type, so the row layout must supply these ids with
        // matching view classes.
        monthText = (TextView) view.findViewById(R.id.date_text);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        transRecycler = (RecyclerView) view.findViewById(R.id.trans_recycler);
        headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
    }
}

/*
 * Caches the text views of one group row for GroupManagerAdapter's bind step.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class GroupManagerViewHolder extends RecyclerView.ViewHolder {
    final GroupManagerAdapter adapter;
    TextView receiveDateText;
    TextView statusText;
    TextView validityText;
    TextView soldAmountText;
    TextView groupPriceText;
    public GroupManagerViewHolder(GroupManagerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        receiveDateText = (TextView) view.findViewById(R.id.txt_receive_time);
        statusText = (TextView) view.findViewById(R.id.txt_order_status);
        validityText = (TextView) view.findViewById(R.id.txt_validity_time);
        // Field names and ids do not match by name: soldAmountText reads txt_group_price and
        // groupPriceText reads txt_group_money, and the adapter writes the sold amount and the
        // group price into them respectively.
        soldAmountText = (TextView) view.findViewById(R.id.txt_group_price);
        groupPriceText = (TextView) view.findViewById(R.id.txt_group_money);
    }
}

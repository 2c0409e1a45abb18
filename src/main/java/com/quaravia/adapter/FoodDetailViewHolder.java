/*
 * Holds the seven text views of a food-detail row, found by id once when the row is created.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class FoodDetailViewHolder extends RecyclerView.ViewHolder {

    final FoodDetailAdapter adapter;
    TextView nameView, specView, priceView, netweightView, refundView, amountView, refundAmountView;

    public FoodDetailViewHolder(FoodDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.name);
        specView = (TextView) view.findViewById(R.id.spec);
        priceView = (TextView) view.findViewById(R.id.price);
        netweightView = (TextView) view.findViewById(R.id.netweight);
        // The refund mark lives in the view with id reach_target and the commission amount in
        // lowestNum; FoodDetailAdapter shows one of these and hides the other.
        refundView = (TextView) view.findViewById(R.id.reach_target);
        amountView = (TextView) view.findViewById(R.id.lowestNum);
        refundAmountView = (TextView) view.findViewById(R.id.refund_amount);
    }
}

/*
 * Caches the date and amount text views of one sales row, read from txt_date and txt_money, for
 * SaleDataAdapter's bind step.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

class SaleDataViewHolder extends RecyclerView.ViewHolder {
    final SaleDataAdapter adapter;
    TextView dateText;
    TextView amountText;
    public SaleDataViewHolder(SaleDataAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        dateText = (TextView) view.findViewById(R.id.txt_date);
        amountText = (TextView) view.findViewById(R.id.txt_money);
    }
}

/*
 * Holds the image and three text views of a commission-rate row, found once by id when the row is
 * created.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.R;

class CommissionRateViewHolder extends RecyclerView.ViewHolder {

    final CommissionRateAdapter adapter;
    ImageView imageView;
    TextView nameView, priceView, amountView;

    public CommissionRateViewHolder(CommissionRateAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.icon);
        nameView = (TextView) itemView.findViewById(R.id.goodsName);
        priceView = (TextView) itemView.findViewById(R.id.goodsPrice);
        // The commission amount is shown in the view with id lowestNum, the same id that
        // FoodDetailViewHolder uses for its amount.
        amountView = (TextView) itemView.findViewById(R.id.lowestNum);
    }
}

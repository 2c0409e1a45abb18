/*
 * Opens or closes one commission row when its header is tapped. The bean's show flag is the
 * current state, and the change is applied to the holder captured when the row was bound.
 */
package com.quaravia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravia.R;
import com.quaravia.bean.MyCommisionBean;

class CommissionExpandListener implements View.OnClickListener {
    final CommissionAdapter adapter;
    final MyCommisionBean commission;
    final RecyclerView.ViewHolder holder;

    CommissionExpandListener(CommissionAdapter adapter, MyCommisionBean dto, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.commission = dto;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The flag is read before the views change and is inverted afterwards, so each tap flips
        // both the visibility and the stored state; a first row bound with show true collapses on
        // its first tap.
        boolean isShow = commission.isShow();
        if (isShow) {
            ((CommissionViewHolder) holder).transRecycler.setVisibility(View.GONE);
            ((CommissionViewHolder) holder).arrowIcon.setImageResource(R.drawable.expand_more);
        }else{
            ((CommissionViewHolder) holder).transRecycler.setVisibility(View.VISIBLE);
            ((CommissionViewHolder) holder).arrowIcon.setImageResource(R.drawable.upward);
        }
        commission.setShow(!isShow);
    }
}

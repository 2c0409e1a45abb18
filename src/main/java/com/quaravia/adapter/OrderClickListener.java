/*
 * Passes a click on an order row to the OrderAdapter click listener, with the clicked view and
 * null.
 */
package com.quaravia.adapter;

import android.view.View;

class OrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    OrderClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, null);
    }
}

/*
 * Forwards a click on a food-detail row to the FoodDetailAdapter listener, with the clicked view
 * and null.
 */
package com.quaravia.adapter;

import android.view.View;

class FoodDetailClickListener implements View.OnClickListener {

    final FoodDetailAdapter adapter;

    FoodDetailClickListener(FoodDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}

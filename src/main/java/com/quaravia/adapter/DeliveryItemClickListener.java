/*
 * Forwards a delivery row tap to the adapter's item click listener with the tapped view and a null
 * position string.
 */
package com.quaravia.adapter;

import android.view.View;

class DeliveryItemClickListener implements View.OnClickListener {
    final DeliveryAdapter adapter;

    DeliveryItemClickListener(DeliveryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, null);
    }
}

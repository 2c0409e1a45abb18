/*
 * Passes a click on a delivery row to the DeliveryAdapter2 listener, with the clicked view and
 * null.
 */
package com.quaravia.adapter;

import android.view.View;

class DeliveryClickListener implements View.OnClickListener {

    final DeliveryAdapter2 adapter;

    DeliveryClickListener(DeliveryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}

/*
 * Passes a click on a receive-time row to the ReceiveTimeAdapter listener, with the clicked view
 * and null.
 */
package com.quaravia.adapter;

import android.view.View;

class ReceiveTimeClickListener implements View.OnClickListener {

    final ReceiveTimeAdapter adapter;

    ReceiveTimeClickListener(ReceiveTimeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}

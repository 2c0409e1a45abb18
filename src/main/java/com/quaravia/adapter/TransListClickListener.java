/*
 * Forwards a transaction row tap to the adapter's item click listener with the tapped view and a
 * null position string.
 */
package com.quaravia.adapter;

import android.view.View;

class TransListClickListener implements View.OnClickListener {
    final TransListAdapter adapter;

    TransListClickListener(TransListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, null);
    }
}

/*
 * Forwards a message row tap to the adapter's item click listener with the view and a null
 * position string.
 */
package com.quaravia.adapter;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, null);
    }
}

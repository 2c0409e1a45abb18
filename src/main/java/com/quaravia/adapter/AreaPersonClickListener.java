/*
 * Forwards a click on an area-person row to the adapter's listener, passing the clicked view and
 * null as the second argument.
 */
package com.quaravia.adapter;

import android.view.View;

class AreaPersonClickListener implements View.OnClickListener {

    final AreaPersonAdapter adapter;

    AreaPersonClickListener(AreaPersonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, null);
    }
}

/*
 * Serves as the item listener for each nested transaction list; its onItemClick body is empty, so
 * those taps do nothing here.
 */
package com.quaravia.adapter;

import android.view.View;

import com.quaravia.view.recycler.OnItemClickListener;

class CommissionItemClickListener implements OnItemClickListener {
    final CommissionAdapter adapter;

    CommissionItemClickListener(CommissionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, String pos) {
    }
}

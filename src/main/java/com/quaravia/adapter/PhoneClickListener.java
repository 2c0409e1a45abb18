/*
 * When tapped, passes the bean's getUserMp value, with 0 as the first argument, to the
 * itemLongClickListener of the DeliveryAdapter it was built with.
 */
package com.quaravia.adapter;

import android.view.View;

import com.quaravia.bean.DeliveryBean;

class PhoneClickListener implements View.OnClickListener {

    final DeliveryAdapter adapter;
    final DeliveryBean bean;

    PhoneClickListener(DeliveryAdapter adapter, DeliveryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.itemLongClickListener.onItemClick(0, bean.getUserMp());
    }
}

/*
 * When the phone view is tapped, passes the phone value of the bean it was built with to the
 * OrderAdapter's long-click listener, with 0 as the first argument.
 */
package com.quaravia.adapter;

import android.view.View;

import com.quaravia.bean.DeliveryBean;

class OrderCallClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final DeliveryBean bean;

    OrderCallClickListener(OrderAdapter adapter, DeliveryBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.callListener.onItemClick(0, bean.getUserMp());
    }
}

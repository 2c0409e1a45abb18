/*
 * Shows the receive date of a TopBean in a row of a TopBeanAdapter list. bind is the entry point
 * and hands the item on to bindDate, which sets the date text.
 */
package com.quaravia.adapter;

import android.view.View;
import android.widget.TextView;

import com.quaravia.R;
import com.quaravia.bean.TopBean;

public class ReceiveDateViewHolder extends BindableViewHolder {

    final TopBeanAdapter adapter;
    TextView dateView;

    public ReceiveDateViewHolder(TopBeanAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        dateView = (TextView) view.findViewById(R.id.receive_date);
    }

    public void bindDate(TopBean data) {
        dateView.setText(data.getReceiveDate());
    }

    @Override
    public void bind(Object item) {
        // The item must be a TopBean; any other type throws ClassCastException here.
        bindDate((TopBean) item);
    }
}

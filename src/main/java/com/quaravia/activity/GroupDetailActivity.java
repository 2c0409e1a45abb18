/*
 * Lists the orders for one pickup date and type through the shared list-query screen. The reply's
 * overall receipt status is passed to the adapter before the rows are redrawn.
 */
package com.quaravia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravia.adapter.DeliveryAdapter;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.HashMap;

/**
 * 集团详情：某个提货日期的订单
 */
public class GroupDetailActivity extends ListQueryActivity<DeliveryBean> {

	public GroupDetailActivity() {
		super(DeliveryBean.class, "订单详情", "queryGroupDetail", 208, "orderList");
	}

	@Override
	String[][] requestParams() {
		// Order matters: the checksum concatenates receiveDate, then type, after userId.
		return new String[][] { { "receiveDate", getIntent().getStringExtra("receiveDate") },
				{ "type", getIntent().getStringExtra("type") } };
	}

	@Override
	RecyclerView.Adapter createAdapter() {
		return new DeliveryAdapter(context, list, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, String data) {
			}
		}, dialer);
	}

	@Override
	void onListData(HashMap<String, String> data) {
		((DeliveryAdapter) myAdapter).setStatus("" + data.get("receiveStat"));
	}
}

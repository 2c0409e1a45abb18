/*
 * Shows the service-fee list through the shared list-query screen with no extra parameters. The
 * request therefore carries only userId and the checksum. Long-clicks on rows do nothing.
 */
package com.quaravia.activity;

import android.support.v7.widget.RecyclerView;

import com.quaravia.adapter.CommissionAdapter;
import com.quaravia.bean.MyCommisionBean;
import com.quaravia.view.recycler.OnItemLongClickListener;

/**
 * 服务费（佣金）管理：按月展示
 */
public class CommissionManagerActivity extends ListQueryActivity<MyCommisionBean> {

	public CommissionManagerActivity() {
		super(MyCommisionBean.class, "服务费管理", "queryCommission", 203, "commissionList");
	}

	@Override
	String[][] requestParams() {
		// An empty array makes the signature userId followed by the key.
		return new String[0][];
	}

	@Override
	RecyclerView.Adapter createAdapter() {
		return new CommissionAdapter(context, list, new OnItemLongClickListener() {
			@Override
			public void onItemClick(int position, String data) {
			}
		});
	}
}

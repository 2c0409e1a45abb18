/*
 * Configures the generic ListQueryActivity for SaleDataBean rows. It supplies the request's single
 * type parameter and a SaleDataAdapter built over the inherited context and list.
 */
package com.quaravia.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaravia.adapter.SaleDataAdapter;
import com.quaravia.bean.SaleDataBean;
import com.quaravia.view.recycler.OnItemClickListener;

/**
 * 业绩查询（type 1 代理业绩，2 运费券业绩）
 */
public class PerformanceQueryActivity extends ListQueryActivity<SaleDataBean> {

	public PerformanceQueryActivity() {
		super(SaleDataBean.class, "业绩查询", "querySaleData", 202, "saleDataList");
	}

	@Override
	String[][] requestParams() {
		// A missing or empty "type" extra falls back to "1", so starting the screen without the
		// extra queries type 1.
		String type = getIntent().getStringExtra("type");
		return new String[][] { { "type", TextUtils.isEmpty(type) ? "1" : type } };
	}

	@Override
	RecyclerView.Adapter createAdapter() {
		return new SaleDataAdapter(context, list, new OnItemClickListener() {
			// Row clicks are accepted but do nothing.
			@Override
			public void onItemClick(View view, String data) {
			}
		});
	}
}

/*
 * Lists orders through the shared list-query screen and sends the order type as the only extra
 * signed parameter. Tapping a row opens a detail screen with that row's order id. Both the order
 * type and the detail screen come from overridable methods.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaravia.adapter.OrderAdapter;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemClickListener;

/**
 * 订单管理
 */
public class AgentOrderMgActivity extends ListQueryActivity<DeliveryBean> {

	public AgentOrderMgActivity() {
		super(DeliveryBean.class, "订单管理", "queryOrderList", 201, "orderList");
	}

	/** 订单类型：1 代理订单，2 运费券订单 */
	protected String getOrderType() {
		String type = getIntent().getStringExtra("type");
		// A missing or empty "type" extra falls back to order type 1.
		return TextUtils.isEmpty(type) ? "1" : type;
	}

	/** 点击订单打开的详情页 */
	protected Class<?> getDetailClass() {
		return OrderDetailActivity.class;
	}

	@Override
	String[][] requestParams() {
		return new String[][] { { "type", getOrderType() } };
	}

	@Override
	RecyclerView.Adapter createAdapter() {
		return new OrderAdapter(context, list, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, String data) {
				Intent intent = new Intent(context, getDetailClass());
				// Converts the tapped row's order id to a String, the form the detail screens read
				// the "orderInfoId" extra in.
				intent.putExtra("orderInfoId", "" + item(view).getOrderInfoId());
				startActivity(intent);
			}
		}, dialer, UserSession.getInstance().getUserType());
	}
}

/*
 * Reuses AgentOrderMgActivity unchanged except for the order type it requests and the detail
 * screen it opens.
 */
package com.quaravia.activity;

/**
 * 运费券订单管理：订单类型 2，点击打开运费券订单详情
 */
public class PostageOrderMgActivity extends AgentOrderMgActivity {

	@Override
	protected String getOrderType() {
		return "2";
	}

	@Override
	protected Class<?> getDetailClass() {
		return PostageDetailActivity.class;
	}
}

/*
 * Lists deliveries of the type passed in the intent through the shared list-query screen. Tapping
 * an unconfirmed row opens the confirm-receipt screen with that delivery's date, type and goods
 * list. The list reloads whenever the user comes back to this screen.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaravia.adapter.DeliveryAdapter2;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.view.recycler.OnItemClickListener;

/**
 * 收货管理
 */
public class DeliveryManagerActivity extends ListQueryActivity<DeliveryBean> {

	public DeliveryManagerActivity() {
		super(DeliveryBean.class, "收货管理", "queryDeliveryList", 206, "deliveryList");
	}

	/** 从确认收货页回来时刷新，已确认的显示为已收货 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads without a progress dialog, so a row confirmed on the other screen now shows its
		// new status.
		initData(false);
	}

	@Override
	String[][] requestParams() {
		// The same deliveryType extra is also forwarded to the confirm screen.
		return new String[][] { { "deliveryType", getIntent().getStringExtra("deliveryType") } };
	}

	@Override
	RecyclerView.Adapter createAdapter() {
		return new DeliveryAdapter2(context, list, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, String data) {
				DeliveryBean bean = item(view);
				// Only rows whose status reads "0" open the confirm screen. Taps on other rows are
				// ignored.
				if (("" + bean.getStat()).equals("0")) {
					Intent intent = new Intent(context, SureOrderNumActivity.class);
					intent.putExtra("goodReceiveDate", bean.getReceiveDate());
					intent.putExtra("deliveryType", getIntent().getStringExtra("deliveryType"));
					intent.putParcelableArrayListExtra("foodlist", bean.getGoodsDueChargeList());
					startActivity(intent);
				}
			}
		});
	}
}

/*
 * Confirm-receipt screen. It shows the receive date and the goods lines passed in the intent. On
 * confirmation it posts a signed sureReceive request, and the reply, tagged 207, either closes the
 * screen or shows the server's message.
 */
package com.quaravia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravia.R;
import com.quaravia.bean.SureGoodsBean;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认收货：展示收货日期与商品数量
 */
public class SureOrderNumActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_order_num);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tv_receive_date)).setText(getIntent().getStringExtra("goodReceiveDate"));
		LinearLayout ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
		// Each SureGoodsBean becomes one "name x count" row, for example "Apple x 3". A missing
		// list leaves the goods area empty.
		ArrayList<SureGoodsBean> foodlist = getIntent().getParcelableArrayListExtra("foodlist");
		if (foodlist != null) {
			for (SureGoodsBean goods : foodlist) {
				TextView tv = new TextView(this);
				tv.setPadding(0, 10, 0, 10);
				tv.setText(goods.getGoodsName() + " x " + goods.getGoodsNum());
				ll_goods.addView(tv);
			}
		}
		findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sureReceive();
			}
		});
	}

	private void sureReceive() {
		dialogRemind("加载中，请稍候", false);
		String[][] params = new String[4][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "receiveDate";
		params[1][1] = getIntent().getStringExtra("goodReceiveDate");
		params[2][0] = "deliveryType";
		params[2][1] = getIntent().getStringExtra("deliveryType");
		params[3][0] = "chkValue";
		// The check value is the upper-cased MD5 of userId, receiveDate and deliveryType joined in
		// that order, with ApiConfig.SIGN_KEY appended. Changing that order or the casing changes
		// the value sent.
		params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("sureReceive", ApiConfig.SERVER_URL, data, "post", null, 207, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		// The loading dialog is dismissed for every reply, before the request code is checked.
		dialogDismiss();
		if (requestCode == 207) {
			// Only transStat "S" counts as success. Anything else, including a missing value,
			// shows respMsg, and concatenating it with "" turns an absent message into the text
			// "null".
			if ("S".equals(data.get("transStat"))) {
				showToast(this, "收货成功", 2000);
				finish();
			} else {
				showDialogOK(context, "" + data.get("respMsg"), "提示", 100, "确认");
			}
		}
	}
}

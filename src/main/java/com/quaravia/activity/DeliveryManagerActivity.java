package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.R;
import com.quaravia.adapter.DeliveryAdapter2;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货管理
 */
public class DeliveryManagerActivity extends BaseActivity {
	SuperRecyclerView mRecyclerView;
	DeliveryAdapter2 myAdapter;
	TextView mLl_nodata;
	ArrayList<DeliveryBean> deliveryList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_manager);
		initView();
		initData(true);
	}

	/** 从确认收货页回来时刷新，已确认的显示为已收货 */
	@Override
	protected void onRestart() {
		super.onRestart();
		initData(false);
	}

	private void initView() {
		mLl_nodata = (TextView) findViewById(R.id.tv_nodata);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRecyclerView = (SuperRecyclerView) findViewById(R.id.rv);
		myAdapter = new DeliveryAdapter2(context, deliveryList, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, String data) {
				DeliveryBean bean = deliveryList.get(mRecyclerView.getRecyclerView().f(view));
				if (("" + bean.getStat()).equals("0")) {
					Intent intent = new Intent(context, SureOrderNumActivity.class);
					intent.putExtra("goodReceiveDate", bean.getReceiveDate());
					intent.putExtra("deliveryType", getIntent().getStringExtra("deliveryType"));
					intent.putParcelableArrayListExtra("foodlist", bean.getGoodsDueChargeList());
					startActivity(intent);
				}
			}
		});
		mRecyclerView.setAdapter(myAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mRecyclerView.addItemDecoration(new com.quaravia.view.recycler.DividerItemDecoration(context, R.drawable.line2));
		mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.text_orange);
		mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initData(false);
			}
		});
	}

	final void initData(Boolean showProgress) {
		if (showProgress) {
			dialogRemind("加载中，请稍候", false);
		}
		String[][] params = new String[3][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "deliveryType";
		params[1][1] = getIntent().getStringExtra("deliveryType");
		params[2][0] = "chkValue";
		params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryDeliveryList", ApiConfig.SERVER_URL, data, "post", null, 206, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		switch (requestCode) {
			case 206:
				dealWithData(data);
				break;
		}
	}

	private void dealWithData(HashMap<String, String> data) {
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		if ("S".equals(data.get("transStat"))) {
			deliveryList.clear();
			String json = data.get("deliveryList");
			if (!TextUtils.isEmpty(json)) {
				try {
					List<DeliveryBean> list = new Gson().fromJson(json,
							new TypeToken<List<DeliveryBean>>() {
							}.getType());
					deliveryList.addAll(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mLl_nodata.setVisibility(deliveryList.size() == 0 ? View.VISIBLE : View.GONE);
			myAdapter.c();
		} else {
			showDialogOK(context, "" + data.get("respMsg"), "提示", 100, "确认");
		}
	}

	@Override
	protected void httpError() {
		super.httpError();
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
	}
}

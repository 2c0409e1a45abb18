package com.quaravia.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.quaravia.adapter.DeliveryAdapter;
import com.quaravia.bean.DeliveryBean;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemClickListener;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 集团详情：某个提货日期的订单
 */
public class GroupDetailActivity extends BaseActivity {
	SuperRecyclerView mRecyclerView;
	DeliveryAdapter myAdapter;
	TextView mLl_nodata;
	ArrayList<DeliveryBean> orderList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail);
		initView();
		initData(true);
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
		myAdapter = new DeliveryAdapter(context, orderList, new OnItemClickListener() {
			@Override
			public void onItemClick(View view, String data) {
			}
		}, new OnItemLongClickListener() {
			@Override
			public void onItemClick(int position, String phone) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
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
		String[][] params = new String[4][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "receiveDate";
		params[1][1] = getIntent().getStringExtra("receiveDate");
		params[2][0] = "type";
		params[2][1] = getIntent().getStringExtra("type");
		params[3][0] = "chkValue";
		params[3][1] = md5(params[0][1] + params[1][1] + params[2][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryGroupDetail", ApiConfig.SERVER_URL, data, "post", null, 208, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		switch (requestCode) {
			case 208:
				dealWithData(data);
				break;
		}
	}

	private void dealWithData(HashMap<String, String> data) {
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		if ("S".equals(data.get("transStat"))) {
			orderList.clear();
			String json = data.get("orderList");
			if (!TextUtils.isEmpty(json)) {
				try {
					List<DeliveryBean> list = new Gson().fromJson(json,
							new TypeToken<List<DeliveryBean>>() {
							}.getType());
					orderList.addAll(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mLl_nodata.setVisibility(orderList.size() == 0 ? View.VISIBLE : View.GONE);
			myAdapter.setStatus("" + data.get("receiveStat"));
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

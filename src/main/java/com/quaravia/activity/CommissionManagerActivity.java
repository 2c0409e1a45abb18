package com.quaravia.activity;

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
import com.quaravia.adapter.CommissionAdapter;
import com.quaravia.bean.MyCommisionBean;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务费（佣金）管理：按月展示
 */
public class CommissionManagerActivity extends BaseActivity {
	SuperRecyclerView mRecyclerView;
	CommissionAdapter myAdapter;
	TextView mLl_nodata;
	ArrayList<MyCommisionBean> commissionList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commission_manager);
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
		myAdapter = new CommissionAdapter(context, commissionList, new OnItemLongClickListener() {
			@Override
			public void onItemClick(int position, String data) {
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
		String[][] params = new String[2][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "chkValue";
		params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("queryCommission", ApiConfig.SERVER_URL, data, "post", null, 203, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		switch (requestCode) {
			case 203:
				dealWithData(data);
				break;
		}
	}

	private void dealWithData(HashMap<String, String> data) {
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		if ("S".equals(data.get("transStat"))) {
			commissionList.clear();
			String json = data.get("commissionList");
			if (!TextUtils.isEmpty(json)) {
				try {
					List<MyCommisionBean> list = new Gson().fromJson(json,
							new TypeToken<List<MyCommisionBean>>() {
							}.getType());
					commissionList.addAll(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mLl_nodata.setVisibility(commissionList.size() == 0 ? View.VISIBLE : View.GONE);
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

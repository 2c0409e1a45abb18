/*
 * Base for screens that fetch one list from the server and show it in a pull-to-refresh
 * RecyclerView. A subclass supplies the adapter, the extra request parameters, the request code
 * and the JSON key of the list. initData builds a signed request. onExchange accepts only this
 * screen's request code, parses the list into the shared ArrayList and refreshes the adapter. An
 * empty result shows the no-data text.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.R;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表查询页：标题、返回、暂无数据、下拉刷新的列表；带签名请求一个列表并显示
 */
public abstract class ListQueryActivity<T> extends BaseActivity {
	SuperRecyclerView mRecyclerView;
	RecyclerView.Adapter myAdapter;
	TextView mLl_nodata;
	/**
	 * The adapter is built over this same list object, so the list is cleared and refilled in
	 * place and never replaced.
	 */
	ArrayList<T> list = new ArrayList<>();

	private final Class<T> beanClass;
	private final String title, method, listKey;
	private final int requestCode;

	/** 点击电话打开拨号 */
	final OnItemLongClickListener dialer = new OnItemLongClickListener() {
		@Override
		public void onItemClick(int position, String phone) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
		}
	};

	ListQueryActivity(Class<T> beanClass, String title, String method, int requestCode, String listKey) {
		this.beanClass = beanClass;
		this.title = title;
		this.method = method;
		this.requestCode = requestCode;
		this.listKey = listKey;
	}

	/** 列表的适配器 */
	abstract RecyclerView.Adapter createAdapter();

	/** userId 之后的请求参数，按签名顺序 */
	abstract String[][] requestParams();

	/** 列表数据到达、刷新之前 */
	void onListData(HashMap<String, String> data) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_query);
		initView();
		initData(true);
	}

	/** 被点击的那一行的数据 */
	T item(View view) {
		// Maps the tapped row view to its adapter position, which indexes list because the adapter
		// is built over it.
		return list.get(mRecyclerView.getRecyclerView().getChildAdapterPosition(view));
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText(title);
		mLl_nodata = (TextView) findViewById(R.id.tv_nodata);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mRecyclerView = (SuperRecyclerView) findViewById(R.id.rv);
		// The adapter is created after the list field exists, so createAdapter can pass it on.
		myAdapter = createAdapter();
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

	/**
	 * Builds the request as userId, then the subclass parameters, then chkValue. The checksum is
	 * the uppercase MD5 of userId, each extra value in order, and the sign key. With userId "u1"
	 * and extras {type, "2"}, it is the MD5 of "u12" plus the key.
	 */
	final void initData(Boolean showProgress) {
		if (showProgress) {
			dialogRemind("加载中，请稍候", false);
		}
		String[][] extra = requestParams();
		// Two more slots than the extras: one for userId first and one for chkValue last.
		String[][] params = new String[extra.length + 2][];
		params[0] = new String[] { "userId", UserSession.getInstance().getUserId() };
		String sign = params[0][1];
		for (int i = 0; i < extra.length; i++) {
			params[i + 1] = extra[i];
			sign += extra[i][1];
		}
		params[params.length - 1] = new String[] { "chkValue", md5(sign + ApiConfig.SIGN_KEY).toUpperCase() };
		String data = getHttpStringNewHttp(params);
		// Every list request waits up to 20000 ms.
		sendAsyncHttpRequestPayUrl(method, ApiConfig.SERVER_URL, data, "post", null, requestCode, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		// Replies to other request codes are ignored.
		if (requestCode == this.requestCode) {
			dealWithData(data);
		}
	}

	private void dealWithData(HashMap<String, String> data) {
		// Both the progress dialog and the pull-to-refresh spinner are stopped, whichever one
		// started this load.
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		if ("S".equals(data.get("transStat"))) {
			// The list is cleared before parsing, so a missing key or unparsable JSON leaves the
			// list empty and the no-data text shows.
			list.clear();
			String json = data.get(listKey);
			if (!TextUtils.isEmpty(json)) {
				try {
					List<T> rows = new Gson().fromJson(json,
							TypeToken.getParameterized(List.class, beanClass).getType());
					list.addAll(rows);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mLl_nodata.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
			onListData(data);
			myAdapter.notifyDataSetChanged();
		} else {
			// Any transStat other than "S" shows the server's message in a dialog and keeps the
			// old rows.
			showDialogOK(context, "" + data.get("respMsg"), "提示", 100, "确认");
		}
	}

	@Override
	protected void httpError() {
		super.httpError();
		// A failed refresh must also stop the pull-to-refresh spinner, which the helper does not
		// know about.
		mRecyclerView.setRefreshing(false);
	}
}

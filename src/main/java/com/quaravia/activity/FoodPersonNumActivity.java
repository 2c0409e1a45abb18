/*
 * Shows a list of per-area person and order counts loaded by one signed request when the screen
 * opens. onCreate builds the list view and then calls initData, which posts "queryTwoOrgOrderNum"
 * with request code 221. onExchange passes the reply for that code to dealWithData, which replaces
 * the rows, updates the paging fields and refreshes the adapter. httpError only stops the dialog
 * and the list's progress indicators. No refresh or load-more listener is set here, so the list is
 * loaded once per screen.
 */
package com.quaravia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.R;
import com.quaravia.adapter.AreaPersonAdapter;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.bean.AreaPersonBean;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemClickListener;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class FoodPersonNumActivity extends BaseActivity {
	private Context context;
	private AreaPersonAdapter needAdapter;

	/**
	 * Written by dealWithData: true once a successful reply holds nine rows or fewer, false when
	 * it holds ten or more.
	 */
	private Boolean isEnd = false;// 列表是否全部加载；初始刷新是false
	/**
	 * Starts at 1 and only chooses the toast text for an empty reply; it grows by one after a
	 * reply of ten or more rows and is not sent in the request.
	 */
	private int pageNum = 1;

	private SuperRecyclerView mRecyclerView;

	private LinearLayout ll_nodata;

	// 列表实体
	private ArrayList<AreaPersonBean> norecievelist = new ArrayList<AreaPersonBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_food_person_num);
		initView();
		initData(true);
	}

	/**
	 * 加载列表数据
	 * 
	 * @param init
	 *            是否显示加载框
	 */
	private void initData(Boolean init) {
		if (init) {
			dialogRemind("加载中，请稍候", false);
		}

		// chkValue is the uppercase MD5 of the first four values joined in array order followed by
		// SIGN_KEY, so adding, removing or reordering a parameter means changing that
		// concatenation too.
		final String[][] params = new String[5][2];
		params[0][0] = "merId";
		params[0][1] = ApiConfig.merId;
		params[1][0] = "loginRoleType";
		params[1][1] = "" + UserSession.getInstance().getRoleType();
		params[2][0] = "cmpsId";
		params[2][1] = UserSession.getInstance().getCmpsId();
		params[3][0] = "orderStat";
		// Taken from the launching intent; if the extra is missing the value is null and the
		// checksum string contains the text "null".
		params[3][1] = getIntent().getStringExtra("orderStat");
		params[4][0] = "chkValue";
		params[4][1] = md5(params[0][1] + params[1][1] + params[2][1] + params[3][1]
				+ ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		// 221 is the request code that onExchange checks before handing the reply to dealWithData.
		sendAsyncHttpRequestPayUrl("queryTwoOrgOrderNum", ApiConfig.SERVER_URL, data,
				"post", null, 221, 20000);
	}

	private void initView() {
		findViewById(R.id.iv_title_back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		mRecyclerView = (SuperRecyclerView) findViewById(R.id.allNFRecieveView);
		needAdapter = new AreaPersonAdapter(FoodPersonNumActivity.this,
				norecievelist, new OnItemClickListener() {
					@Override
					public void onItemClick(View view, String where) {
					}
				});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false) {
		});
		mRecyclerView.addItemDecoration(new com.quaravia.view.recycler.DividerItemDecoration(
				context, R.drawable.line2));
		mRecyclerView.setAdapter(needAdapter);
		mRecyclerView.getSwipeToRefresh().setColorSchemeResources(
				R.color.text_orange);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int watch) {
		dialogDismiss();
		// Replies for any other request code only close the dialog.
		if (watch == 221) {
			dealWithData(data);
		}
	}

	/**
	 * 处理list数据
	 */
	private void dealWithData(HashMap<String, String> data) {
		dialogDismiss();
		mRecyclerView.hideMoreProgress();
		mRecyclerView.setRefreshing(false);
		if (data.containsKey("transStat")
				&& "S".equals(data.get("transStat"))) {
			// Cleared on every successful reply, so each reply replaces the rows instead of
			// appending to them.
			norecievelist.clear();
			List<AreaPersonBean> list = new ArrayList<AreaPersonBean>();
			String json = data.get("orderInfoList");
			if (!TextUtils.isEmpty(json)) {
				Gson gson = new Gson();
				// If parsing throws, list stays the empty list made above, and the reply is
				// handled like one with no rows.
				try {
					list = gson.fromJson(new JSONArray(json).toString(),
							new TypeToken<List<AreaPersonBean>>() {
							}.getType());
					norecievelist.addAll(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// For example, 0 rows with pageNum 1 shows "暂无数据"; 12 rows clears isEnd and moves
			// pageNum to 2; 5 rows sets isEnd.
			if (list.size() == 0) {
				if (pageNum == 1) {
					showToast(FoodPersonNumActivity.this, "暂无数据",
							2000);
				} else {
					showToast(FoodPersonNumActivity.this, "加载完毕",
							2000);
				}
				isEnd = true;
			} else if (list.size() > 9) {
				isEnd = false;
				pageNum++;
			} else {
				isEnd = true;
			}
			// The empty view follows the rows now held in the list, not the size of this reply.
			if (norecievelist.size() == 0) {
				ll_nodata.setVisibility(View.VISIBLE);
			} else {
				ll_nodata.setVisibility(View.GONE);
			}
			needAdapter.notifyDataSetChanged();
		} else {
			// Any status other than "S" shows respMsg in an OK dialog; a missing respMsg appears
			// as "null".
			showDialogOK(context, "" + data.get("respMsg"), "提示", 100, "确认");
		}
	}

	@Override
	protected void httpError() {
		super.httpError();
		dialogDismiss();
		mRecyclerView.setRefreshing(false);
		mRecyclerView.hideMoreProgress();
	}
}

/*
 * Shows a paged list of group management entries with pull-to-refresh and load-more. initData
 * posts a signed "getCtglInfo" request for page pageNum with ten rows per page, using request code
 * 257. dealWithData clears the rows on page 1 and otherwise appends, moving pageNum ahead only
 * after a full page. Refresh resets the paging and reloads page 1; load-more asks for the next
 * page unless the end was reached. Tapping a row opens GroupDetailActivity with that row's
 * receiveDate and type.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.R;
import com.quaravia.adapter.GroupManagerAdapter;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.bean.GroupManagerBean;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.OnItemClickListener;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 集团管理
 *
 */
public class GroupManagerActivity extends BaseActivity {
	private GroupManagerAdapter myAdapter;

	/**
	 * True once a reply held nine rows or fewer; load-more then stops asking for pages.
	 */
	Boolean isEnd = false;//列表是否全部加载；初始刷新是false
	/**
	 * The next page to request; it is raised only after a reply of ten or more rows.
	 */
	int pageNum = 1;

	SuperRecyclerView mRecyclerView;

	// 列表实体
	ArrayList<GroupManagerBean> norecievelist = new ArrayList<>();

	private TextView mLl_nodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manager);

		initView();
		initData(true);
	}



	final void initData(Boolean showProgress) {
		if (showProgress) {
			dialogRemind("加载中，请稍候",false);
		}
		// chkValue is the uppercase MD5 of userId, pageNum and pageSize joined in that order,
		// followed by SIGN_KEY.
		final String[][] params = new String[4][2];
		params[0][0] = "userId";
		params[0][1] = UserSession.getInstance().getUserId();
		params[1][0] = "pageNum";
		params[1][1] = "" + pageNum;
		params[2][0] = "pageSize";
		// This page size matches the "more than nine rows" test in dealWithData that decides
		// whether another page may exist.
		params[2][1] = "10";
		params[3][0] = "chkValue";
		params[3][1] = md5(params[0][1] + params[1][1] + params[2][1]
				+ ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("getCtglInfo",
				ApiConfig.SERVER_URL,
				data, "post", null, 257, 20000);
	}

	private void initView() {

		mLl_nodata = (TextView) findViewById(R.id.tv_nodata);
		findViewById(R.id.iv_title_left).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						GroupManagerActivity.this.finish();
					}
				});

		mRecyclerView = (SuperRecyclerView) this.findViewById(R.id.allNFRecieveView);

		myAdapter = new GroupManagerAdapter(GroupManagerActivity.this,
				norecievelist, new OnItemClickListener() {
					@Override
					public void onItemClick(View view, String where) {
						// The row's adapter position indexes norecievelist directly, because the
						// adapter was built on that same list.
						int position=mRecyclerView.getRecyclerView()
								.getChildAdapterPosition(view);
						Intent intent = new Intent(GroupManagerActivity.this,GroupDetailActivity.class);
						// The string concatenation turns a null field into the text "null".
						intent.putExtra("receiveDate", "" + norecievelist.get(position).getReceiveDate());
						intent.putExtra("type", "" + norecievelist.get(position).getType());

						startActivity(intent);
					}
				});
		mRecyclerView.setAdapter(myAdapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context,
				LinearLayoutManager.VERTICAL, false) {

		});
		mRecyclerView.addItemDecoration(new com.quaravia.view.recycler.DividerItemDecoration(
				context, R.drawable.line2));
		mRecyclerView.getSwipeToRefresh().setColorSchemeResources(
				R.color.text_orange);
		mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Page 1 is set before the request so that the reply clears the old rows instead
				// of being appended to them.
				isEnd = false;
				pageNum = 1;
				initData(false);
			}
		});
		mRecyclerView.setupMoreListener(new OnMoreListener() {
			@Override
			public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
				// pageNum is still 1 only while no full page has come back, so there is nothing
				// more to fetch and the spinner is just hidden.
				if (isEnd || pageNum == 1) {
					mRecyclerView.hideMoreProgress();
				} else {
					initData(false);
				}
			}
		}, 1);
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
			// For example, a first reply of 10 rows moves pageNum to 2; load-more then fetches
			// page 2, and 4 more rows make 14 in the list and set isEnd.
			if (pageNum == 1) {
				norecievelist.clear();
			}
			List<GroupManagerBean> list = new ArrayList<>();
			String json = data.get("typeNumList");
			if (!TextUtils.isEmpty(json)) {
				Gson gson = new Gson();
				try {
					list = gson.fromJson(new JSONArray(json).toString(),
							new TypeToken<List<GroupManagerBean>>() {
							}.getType());
					if (list.size() > 0) {
						norecievelist.addAll(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (list.size() == 0) {
				if (pageNum == 1) {
					showToast(GroupManagerActivity.this, "暂无数据", 2000);
				} else {
					showToast(GroupManagerActivity.this, "加载完毕", 2000);
				}
				isEnd = true;
			} else if (list.size() > 9) {
				isEnd = false;
				pageNum++;
			} else {
				isEnd = true;
			}
			// The empty view depends on all rows loaded so far, so an empty later page keeps the
			// earlier rows on screen.
			if (norecievelist.size() == 0) {
				mLl_nodata.setVisibility(View.VISIBLE);
			} else {
				mLl_nodata.setVisibility(View.GONE);
			}
			myAdapter.notifyDataSetChanged();
		} else {
			// Any status other than "S" shows respMsg in an OK dialog and leaves the paging fields
			// unchanged.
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

	@Override
	public void onExchange(HashMap<String, String> data, int watch) {
		// Only replies to request 257 close the dialog here; other request codes are ignored.
		if (watch == 257) {
			dialogDismiss();
			dealWithData(data);
		}

	}






}

/*
 * Lists goods commission rates with search, pull-to-refresh and load-more paging. initData sends a
 * signed getGoodsComm request of type "3" with the current search text, page number pageNum1 and
 * page size 10. dealWithData appends each page to fooddatalist1 and copies the total into
 * datalist, which is what the adapter shows. It also decides through isEnd1 whether more pages may
 * be asked for. Searching and refreshing reset pageNum1 to 1 before requesting, so the reply
 * replaces the list instead of extending it.
 */
package com.quaravia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.quaravia.R;
import com.quaravia.adapter.CommissionRateAdapter;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.bean.CommisionRateBean;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.DividerItemDecoration;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PostageRateActivity extends BaseActivity {

    private TextView mLl_nodata;

    SuperRecyclerView mRecyclerView;
    EditText mEt_search;
    /**
     * True once a reply came back with fewer than 10 goods, so load-more stops sending requests
     * until a search or refresh resets it.
     */
    Boolean isEnd1 =false;
    /**
     * Page number of the next request. It advances only after a full page of 10 arrives.
     */
    int pageNum1 = 1;
    private CommissionRateAdapter myAdapter;

    /**
     * The adapter's list, rebuilt from fooddatalist1 after each page that has goods.
     */
    private ArrayList<CommisionRateBean> datalist = new ArrayList<>();
    String mSearchName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commissionrate);

        initView();
        initData(true);
    }

    private void dealWithData(HashMap<String, String> map) {
        dialogDismiss();
        closeSoftKeyBoard(PostageRateActivity.this);
        mRecyclerView.hideMoreProgress();
        mRecyclerView.setRefreshing(false);

        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {

            // On page 1 both lists are emptied first, so a new search or refresh replaces the rows
            // instead of adding to them.
            if(pageNum1 ==1){
                fooddatalist1.clear();
                datalist.clear();
            }
            //商品列表解析
            List<CommisionRateBean> fooddetailList = new ArrayList<>();
            String goodsList = map.get("goodsList");

            if(!TextUtils.isEmpty(goodsList)){
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(goodsList);
                    fooddetailList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommisionRateBean>>() {}.getType());
                    // A page with no goods leaves both lists untouched. A failed parse also leaves
                    // them untouched, and the page is then counted as empty below.
                    if(fooddetailList.size()>0){
                        datalist.clear();
                        fooddatalist1.addAll(fooddetailList);
                        datalist.addAll(fooddatalist1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //分页逻辑
            if(fooddetailList.size() ==0){
                isEnd1 = true;
            }else if(fooddetailList.size()>9){
                isEnd1 = false;
                pageNum1++;
            }else {
                isEnd1 = true;
            }

            // The no-data view reflects all pages loaded so far, not just the latest page.
            if(datalist.size()==0){
                mLl_nodata.setVisibility(View.VISIBLE);
            }else {
                mLl_nodata.setVisibility(View.GONE);
            }

            myAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(context,""+map.get("respMsg"),"提示",100,"确认");
        }
    }


    /**
     * peekDecorView returns null before the window's decor exists, and in that case the keyboard
     * is left alone.
     */
    public static void closeSoftKeyBoard(Activity activity) {
        View view1 = activity.getWindow().peekDecorView();
        if (view1 != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
    }


    /**
     * Accumulates every page loaded since the last reset to page 1.
     */
    private ArrayList<CommisionRateBean> fooddatalist1 = new ArrayList<>();
    private String dataString1 = "";
    private String dataString2 = "";



    //获取数据
    final void initData(Boolean isShowremind) {
        if (isShowremind) {
            dialogRemind("加载中，请稍候", false);
        }


        String userId = UserSession.getInstance().getUserId();
        String[][] strings = new String[6][2];
        strings[0][0] = "userId";
        strings[0][1] = userId;
        strings[1][0] = "type";
        strings[1][1] = "3";
        strings[2][0] = "value";
        // The last submitted search text is sent, so paging keeps the current query.
        strings[2][1] = mSearchName;
        strings[3][0] = "pageNum";
        strings[3][1] = pageNum1 + "";
        strings[4][0] = "pageSize";
        strings[4][1] = "10";
        strings[5][0] = "chkValue";
        // The check value covers userId, type, pageNum, pageSize and the key, but not the search
        // text. For userId "u1" on page 2, the md5 input is "u13210" followed by
        // ApiConfig.SIGN_KEY.
        strings[5][1] = md5(strings[0][1] + strings[1][1] + strings[3][1] + strings[4][1] + ApiConfig.SIGN_KEY).toUpperCase();
        String httpbody = this.getHttpStringNewHttp(strings);
        // 272 is the code onExchange matches to route this reply to dealWithData.
        this.sendAsyncHttpRequestPayUrl("getGoodsComm", ApiConfig.SERVER_URL, httpbody, "post",
                null, 272, 20000);
    }


    @Override
    public void onExchange(HashMap<String, String> map, int whatAPI) {

        switch (whatAPI) {
//            获取数据
            case 272:
                dialogDismiss();
                dealWithData(map);
                break;
        }
    }


    private void initView() {

        mLl_nodata = (TextView) findViewById(R.id.ll_nodata);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.superRecyclerView);
        myAdapter = new CommissionRateAdapter(this, datalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String userId) {
                mRecyclerView.getRecyclerView().getChildAdapterPosition(view);

            }
        });
        mRecyclerView.setAdapter(myAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable
                .divider_line2));
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_3);
        // Pull-to-refresh keeps the current search text but goes back to page 1 without the
        // loading dialog.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                closeSoftKeyBoard(PostageRateActivity.this);
                isEnd1 = false;
                pageNum1 = 1;
                initData(false);

            }
        });

        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int maxLastPosition, int lastPosition) {
                if (!isEnd1) {
                    initData(false);
                    mRecyclerView.hideMoreProgress();
                } else {
                    mRecyclerView.hideMoreProgress();
                }
            }
        }, 1);


        mEt_search = (EditText) findViewById(R.id.et_search);
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so a query of only spaces is sent as an empty value.
                    mSearchName = mEt_search.getText().toString().trim();
                    closeSoftKeyBoard(PostageRateActivity.this);
                    isEnd1 = false;
                    pageNum1 = 1;
                    initData(true);
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });

        // Does the same as the keyboard search action, so both ways of starting a search reset
        // paging identically.
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchName = mEt_search.getText().toString().trim();
                closeSoftKeyBoard(PostageRateActivity.this);
                isEnd1 = false;
                pageNum1 = 1;
                initData(true);
            }
        });

    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();
    }
}

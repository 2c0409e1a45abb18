/*
 * Shows commission rows for two tabs, "1" (selling) and "2" (pending), fetched ten at a time with
 * a signed post and cached per tab. initData builds the request from the visible tab, its page
 * number and the search keyword. onExchange routes the answer by request code to dealWithData,
 * which updates that tab's date text, cache, page number and end flag, and redraws the list only
 * if that tab is still visible. Tab clicks copy the cached rows into the adapter's list and fetch
 * only when the tab is new or was reset. Refresh, load-more, search and result 10010 set the page
 * counters before calling initData, since the request reads them.
 */
package com.quaravia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quaravia.bean.CommisionRateBean;
import com.quaravia.session.UserSession;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.view.recycler.OnItemClickListener;
import com.quaravia.view.recycler.DividerItemDecoration;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 饭点提成
 *
 */
public class CommissionRateActivity extends BaseActivity {

    SuperRecyclerView mRecyclerView;
    CommissionRateAdapter myAdapter;
    EditText mEt_search;
    TextView mLl_nodata;
    /**
     * Only "1" and "2" are ever assigned. Every branch that picks a tab's page number, end flag or
     * cache tests this value, except dealWithData, which tests the tab its answer was asked for.
     */
    String type = "1";//1:售卖中，2：待售卖

    /**
     * The pending tab is not fetched in onCreate. Its first request fires on the first click of
     * that tab; later switches show cached rows, unless a search has reset the tab since.
     */
    Boolean first2 = true;//第一次点击待售卖

    //上拉加载更多管理
    Boolean isEnd1 = false;
    /**
     * The next page to ask for on the selling tab. dealWithData advances it only after a full page
     * of ten or more rows.
     */
    int pageNum1 = 1;//当前售卖中页码

    /**
     * Starts true, unlike isEnd1, because the pending tab has no rows until its first click
     * fetches page 1.
     */
    Boolean isEnd2 = true;
    int pageNum2 = 1;//当前待售卖页码

    /**
     * The list the adapter was built with. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    ArrayList<CommisionRateBean> datalist = new ArrayList<>();
    String mSearchName = "";//搜索关键词

    TextView tv_saling;//售卖中
    TextView tv_willsale;//待售卖
    TextView tv_date;
    /**
     * Date range text last built for each tab. Tab clicks restore it to tv_date.
     */
    String dataString1 = "";
    String dataString2 = "";

    /**
     * Every row loaded for each tab since its last page-1 answer. The shown list is rebuilt from
     * one of these.
     */
    ArrayList<CommisionRateBean> fooddatalist1 = new ArrayList<>();
    ArrayList<CommisionRateBean> fooddatalist2 = new ArrayList<>();

    /**
     * Only the selling tab is fetched here, with a dialog, because type starts as "1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_rate);
        initView();
        initData(true);
    }

    private void initView() {
        mLl_nodata = (TextView) findViewById(R.id.ll_no_data);
        tv_date = (TextView) findViewById(R.id.tv_date);
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = (SuperRecyclerView) findViewById(R.id.rv);

        //添加条目点击事件
        myAdapter = new CommissionRateAdapter(this, datalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, String position) {
                mRecyclerView.getRecyclerView().getChildAdapterPosition(v);

            }
        });
        mRecyclerView.setAdapter(myAdapter);

        //为recyclerview添加布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {//方向竖直，且不按照逆序排列列表项//Creates a vertical LinearLayoutManager
        };
        mRecyclerView.setLayoutManager(layoutManager);

        //为recyclerview添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_list_ass));

        //为recyclerview设置下拉刷新颜色
        mRecyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.title_bg_new);
        //为recyclerview设置上拉、下拉监听
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                closeSoftKeyBoard(CommissionRateActivity.this);
                // Only the visible tab is reset, so initData asks for its page 1 and dealWithData
                // then empties that tab's cache before adding rows.
                if (type.equals("1")) {
                    isEnd1 = false;
                    pageNum1 = 1;//当前售卖中页码
                } else if (type.equals("2")) {
                    isEnd2 = false;
                    pageNum2 = 1;//当前待售卖页码
                }
                //刷新
                initData(false);
            }
        });
        mRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                // Asks for the next page only while the visible tab has not reached its end.
                // Otherwise the progress view is just hidden.
                if (type.equals("1")) {
                    if (!isEnd1) {
                        initData(false);
                        //添加完记得关闭
                        mRecyclerView.hideMoreProgress();
                    } else {
                        //添加完记得关闭
                        mRecyclerView.hideMoreProgress();
                    }
                } else if (type.equals("2")) {
                    if (!isEnd2) {
                        initData(false);
                        //添加完记得关闭
                        mRecyclerView.hideMoreProgress();
                    } else {
                        //添加完记得关闭
                        mRecyclerView.hideMoreProgress();
                    }
                }
            }
        }, 1);
        mEt_search = (EditText) findViewById(R.id.et_search);
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the search, but true is returned for
                // every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = mEt_search.getText().toString().trim();
                    closeSoftKeyBoard(CommissionRateActivity.this);
                    // Both tabs restart at page 1 so the next load of either uses the new keyword
                    // from the first page. Only the visible tab is fetched now, the other when it
                    // is next shown.
                    isEnd1 = false;
                    pageNum1 = 1;//当前售卖中页码

                    isEnd2 = false;
                    pageNum2 = 1;//当前待售卖页码

                    initData(true);
                }
                return true;
            }
        });
        // Does the same as the keyboard search action.
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchName = mEt_search.getText().toString().trim();
                closeSoftKeyBoard(CommissionRateActivity.this);
                isEnd1 = false;
                pageNum1 = 1;//当前售卖中页码

                isEnd2 = false;
                pageNum2 = 1;//当前待售卖页码

                initData(true);
            }
        });
        //售卖中
        tv_saling = (TextView) findViewById(R.id.tv_saling);
        //待售卖
        tv_willsale = (TextView) findViewById(R.id.tv_willsale);
        tv_saling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_saling.setTextColor(Color.parseColor("#ffffff"));
                tv_saling.setBackgroundResource(R.drawable.s_bg_title_blue);
                tv_willsale.setTextColor(Color.parseColor("#666666"));
                tv_willsale.setBackgroundResource(R.drawable.s_bg_title_white);
                // The list is emptied before type changes and the cache is copied in, so no rows
                // of the other tab remain.
                datalist.clear();
                type = "1";
                datalist.addAll(fooddatalist1);

                myAdapter.notifyDataSetChanged();
                // The empty view shows when the cache is empty, for example before the tab's first
                // answer or after an empty one.
                if (datalist.size() == 0) {
                    mLl_nodata.setVisibility(View.VISIBLE);
                } else {
                    mLl_nodata.setVisibility(View.GONE);
                }
                tv_date.setText(dataString1);
                // Reset by a search on the other tab and not loaded since.
                if (pageNum1 == 1 && !isEnd1) {
                    initData(true);
                }
            }
        });
        tv_willsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                tv_saling.setTextColor(Color.parseColor("#666666"));
                tv_willsale.setTextColor(Color.parseColor("#ffffff"));
                tv_willsale.setBackgroundResource(R.drawable.s_bg_title_blue);
                tv_saling.setBackgroundResource(R.drawable.s_bg_title_white);
                datalist.clear();
                datalist.addAll(fooddatalist2);

                myAdapter.notifyDataSetChanged();
                if (datalist.size() == 0) {
                    mLl_nodata.setVisibility(View.VISIBLE);
                } else {
                    mLl_nodata.setVisibility(View.GONE);
                }
                tv_date.setText(dataString2);
                // Besides the first click, the tab reloads when a search left it at page 1 with
                // isEnd2 false. After a successful page-1 answer, either pageNum2 is past 1 or
                // isEnd2 is true, so later clicks only show the cache.
                if (first2 || (pageNum2 == 1 && !isEnd2)) {
                    initData(true);
                    first2 = false;
                }
            }

        });
    }

    /**
     * 商品提成查询
     */
    final void initData(Boolean showDialog) {
        // Sends one page request for the tab in type. The answer arrives later through onExchange.
        if (showDialog) {
            dialogRemind("加载中，请稍候", false);
        }
        // Six name/value pairs. Request code 272 (selling tab) or 273 (pending tab) below must
        // match the cases in onExchange.
        String[][] params = new String[6][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "type";
        params[1][1] = type;
        params[2][0] = "value";
        params[2][1] = mSearchName;
        params[3][0] = "pageNum";
        // The page number is read now. A tab switch after sending does not change which page was
        // asked for.
        if (type.equals("1")) {
            params[3][1] = pageNum1 + "";
        } else if (type.equals("2")) {
            params[3][1] = pageNum2 + "";
        }
        params[4][0] = "pageSize";
        // dealWithData treats more than nine returned rows as a full page, meaning more may
        // follow.
        params[4][1] = "10";

        params[5][0] = "chkValue";
        //签名：userId、type、pageNum、pageSize 的值依次拼接，再拼接Token，MD5后转大写。
        String value1 = params[0][1] + params[1][1] + params[3][1] + params[4][1];
        value1 += ApiConfig.SIGN_KEY;
        params[5][1] = md5(value1).toUpperCase();

        String str = getHttpStringNewHttp(params);
        //发出请求
        sendAsyncHttpRequestPayUrl("getGoodsComm", ApiConfig.SERVER_URL, str, "post", null,
                type.equals("1") ? 272 : 273, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> dataMap, int what) {
        switch (what) {
            case 272:
            case 273:
                dialogDismiss();
                // The answer goes to the tab it was asked for, even if the other one is shown now.
                dealWithData(dataMap, what == 272 ? "1" : "2");

                break;
        }
    }

    /**
     * 处理商品提成查询结果
     *
     * @param type the tab the request was sent for; its date text, pages and cache take the answer,
     *             and the list shows it only while that tab is the visible one
     */
    private void dealWithData(HashMap<String, String> dataMap, String type) {
        // Compares the tab the request was sent for with the tab shown now.
        boolean shown = type.equals(this.type);
        // An answer for the hidden tab fills a list that is not shown.
        ArrayList<CommisionRateBean> datalist = shown ? this.datalist : new ArrayList<CommisionRateBean>();
        dialogDismiss();
        closeSoftKeyBoard(this);
        // Both indicators stop on every answer, whether or not it succeeded.
        mRecyclerView.hideMoreProgress();//关闭上拉 有数据后都要关闭
        mRecyclerView.setRefreshing(false);
        if (dataMap.containsKey("transStat")
                && "S".equals(dataMap.get("transStat"))) {
            // Starts from the tab's previous text. Each "-" becomes "/" and the two values are
            // joined with " - ". An empty shelfTime keeps the old text.
            String date = type.equals("1") ? dataString1 : dataString2;
            try {
                // A missing shelfTime or goodsDeadline throws here and is caught. The tab then
                // keeps its previous date text.
                String shelfTime = dataMap.get("shelfTime").replace("-", "/");
                String goodsDeadline = dataMap.get("goodsDeadline").replace("-", "/");
                if (!TextUtils.isEmpty(shelfTime)) {
                    date = shelfTime + " - " + goodsDeadline;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shown) {
                tv_date.setText(date);
            }
            if (type.equals("1")) {
                dataString1 = date;
                // On page 1 the cache and target list are emptied first, so a refresh or search
                // replaces rows. Later pages append to the cache.
                if (pageNum1 == 1) {
                    fooddatalist1.clear();
                    datalist.clear();//清除数据
                }
            } else if (type.equals("2")) {
                dataString2 = date;
                if (pageNum2 == 1) {
                    fooddatalist2.clear();
                    datalist.clear();//清除数据
                }
            }

            List<CommisionRateBean> list = new ArrayList<>();
            String goodsList = dataMap.get("goodsList");
            //此处为json字符串转换成数组
            if (!TextUtils.isEmpty(goodsList)) {
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = null;
                    jsonArray = new JSONArray(goodsList);
                    // If JSONArray or Gson throws, list stays empty and the page is treated as the
                    // tab's end.
                    list = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommisionRateBean>>() {
                    }.getType());
                    if (list.size() > 0) {
                        // The target list is rebuilt from the whole cache, not only the new rows,
                        // so after a non-empty page it matches the cache.
                        datalist.clear();//清除数据
                        if (type.equals("1")) {
                            fooddatalist1.addAll(list);
                            datalist.addAll(fooddatalist1);
                        } else if (type.equals("2")) {
                            fooddatalist2.addAll(list);
                            datalist.addAll(fooddatalist2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Zero rows, or 1 to 9 rows, ends the tab. More than nine moves to the next page. For
            // example, 10 rows on page 1 give page 2 and isEnd false, while 4 rows give isEnd true
            // and the page stays at 1.
            if (list.size() == 0) {
                if (type.equals("1")) {
                    isEnd1 = true;
                } else if (type.equals("2")) {
                    isEnd2 = true;
                }

            } else if (list.size() > 9) {
                if (type.equals("1")) {
                    isEnd1 = false;
                    pageNum1++;
                } else if (type.equals("2")) {
                    isEnd2 = false;
                    pageNum2++;
                }

            } else {
                if (type.equals("1")) {
                    isEnd1 = true;
                } else if (type.equals("2")) {
                    isEnd2 = true;
                }

            }
            // For a hidden tab only its cache, date and counters change. Its rows reach the list
            // when that tab is clicked.
            if (!shown) {
                return;
            }
            if (datalist.size() == 0) {
                mLl_nodata.setVisibility(View.VISIBLE);
            } else {
                mLl_nodata.setVisibility(View.GONE);
            }
            myAdapter.notifyDataSetChanged();
        } else {
            // A transStat other than "S", or none, shows respMsg and leaves pages, flags and
            // caches as they were.
            showDialogOK(context, "" + dataMap.get("respMsg"), "提示", 100, "确认");
        }
    }

    @Override
    protected void httpError() {
        super.httpError();
        dialogDismiss();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.hideMoreProgress();//http有问题 需要关闭
    }

    // 隐藏软键盘
    public static void closeSoftKeyBoard(Activity activity) {
        // peekDecorView gives null before the window's decor exists, and then nothing is done.
        View localView = activity.getWindow().peekDecorView();
        if (null != localView) {
            // 隐藏软键盘
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Request 10010 reloads page 1 of the visible tab without
        // a dialog, and other codes are ignored.
        switch (requestCode) {
            case 10010://返回后刷新当前列表
                if (type.equals("1")) {
                    isEnd1 = false;
                    pageNum1 = 1;//当前售卖中页码
                } else if (type.equals("2")) {
                    isEnd2 = false;
                    pageNum2 = 1;//当前待售卖页码
                }
                initData(false);
                break;
        }
    }
}

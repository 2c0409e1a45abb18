/*
 * Shows one order's details and lets the user confirm pickup ("核销") for it. `initData` requests
 * the order with code 204, and `dealWithData` fills the views, the optional discount, coupon and
 * refund rows, and the item list. The check button opens a confirm dialog with code 10086;
 * `dialogOK` then calls `selfCollar`, which posts with code 263, and `dealWithCollar` closes the
 * screen on success. Both requests read the order id from the `orderInfoId` intent extra and sign
 * it with the user id and `ApiConfig.SIGN_KEY`.
 */
package com.quaravia.activity;

import android.os.Bundle;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaravia.R;
import com.quaravia.adapter.FoodDetailAdapter;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.bean.FoodDetailBean;
import com.quaravia.session.UserSession;
import com.quaravia.view.recycler.DividerItemDecoration;
import com.quaravia.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class OrderDetailActivity extends BaseActivity {
    private TextView tv_shopName;
    private TextView tv_shopAddr;
    private TextView tv_shopMp;
    private TextView tv_totalcommision;
    private TextView tv_state;
    private EmojiTextView tv_name;
    private EmojiTextView tv_customName;
    private TextView tv_phone;
    private TextView tv_customPhone;
    private TextView tv_cmpsAdd;
    private TextView tv_time;
    private TextView tv_freeAmt;
    private TextView tv_totalAmt;
    private TextView tv_orderNum;
    private TextView tv_buytime;
    private TextView tv_memo;
    private TextView tv_checkGoods;
    private TextView tv_refund;
    private LinearLayout ll_refund;
    private LinearLayout ll_coupon;
    private LinearLayout ll_discount;
    private ImageView iv_discounttype;
    private TextView tv_discounttype;
    private TextView tv_discount;

    private String operatorPhone;
    private String h5View;

    private FoodDetailAdapter myAdapter;
    /**
     * This list instance is handed to the adapter, so it is updated in place with clear and addAll
     * rather than replaced.
     */
    private ArrayList<FoodDetailBean> fooddatalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_discounttype= (ImageView) findViewById(R.id.iv_discounttype);
        tv_discounttype= (TextView) findViewById(R.id.tv_discounttype);
        tv_discount= (TextView) findViewById(R.id.tv_discount);

        tv_shopName= (TextView) findViewById(R.id.tv_shopName);
        tv_shopAddr= (TextView) findViewById(R.id.tv_shopAddr);
        tv_shopMp= (TextView) findViewById(R.id.tv_shopMp);
        tv_totalcommision= (TextView) findViewById(R.id.tv_totalcommision);


        tv_state= (TextView) findViewById(R.id.tv_state);
        tv_name= (EmojiTextView) findViewById(R.id.tv_name);
        tv_customName= (EmojiTextView) findViewById(R.id.tv_customName);
        tv_phone= (TextView) findViewById(R.id.tv_phone);
        tv_customPhone= (TextView) findViewById(R.id.tv_customPhone);
        tv_cmpsAdd= (TextView) findViewById(R.id.tv_cmpsAdd);
        tv_time= (TextView) findViewById(R.id.tv_time);

        tv_freeAmt= (TextView) findViewById(R.id.tv_freeAmt);
        tv_totalAmt= (TextView) findViewById(R.id.tv_totalAmt);
        tv_orderNum= (TextView) findViewById(R.id.tv_orderNum);
        tv_buytime= (TextView) findViewById(R.id.tv_buytime);
        tv_memo= (TextView) findViewById(R.id.tv_memo);

        tv_checkGoods= (TextView) findViewById(R.id.tv_checkGoods);
        tv_refund= (TextView) findViewById(R.id.tv_refund);

        ll_refund= (LinearLayout) findViewById(R.id.ll_refund);
        ll_coupon= (LinearLayout) findViewById(R.id.ll_coupon);
        ll_discount= (LinearLayout) findViewById(R.id.ll_discount);

        RecyclerView myListView = (RecyclerView) findViewById(R.id.my_recycler_view);

        myAdapter = new FoodDetailAdapter(this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
            }
        });

        myListView.setAdapter(myAdapter);
        // Scrolling is disabled on the list's own layout manager, so the RecyclerView does not
        // scroll vertically by itself.
        myListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        myListView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_recyclerview));

        tv_checkGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 10086 is the value `dialogOK` matches to send the pickup request.
                showDialogOKCancel(OrderDetailActivity.this,"是否确认核销", "提示", 10086, "确认",  "取消", false);
            }
        });

        LinearLayout ll_shopcontact= (LinearLayout) findViewById(R.id.ll_shopcontact);
        // User type "7" hides the shop contact block; every other type shows it.
        if (UserSession.getInstance().getUserType().equals("7")) {
            ll_shopcontact.setVisibility(View.GONE);
        } else {
            ll_shopcontact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0]="orderInfoId";
        // The same extra is sent again as `orderId` by `selfCollar`.
        params[1][1]=getIntent().getStringExtra("orderInfoId");
        params[2][0] = "chkValue";
        // MD5 over user id, then order id, then the key, upper-cased; the order must match the one
        // the server uses.
        params[2][1] = md5(params[0][1]+params[1][1]+ ApiConfig.SIGN_KEY).toUpperCase();

        String str = getHttpStringNewHttp(params);
        // Code 204 is routed to `dealWithData` by `onExchange`.
        sendAsyncHttpRequestPayUrl("queryOrderDetailInfo", ApiConfig.SERVER_URL, str, "post", null, 204, 20000);
    }

    private void dealWithData(HashMap<String, String> backdata) {
        dialogDismiss();
        if(backdata.containsKey("transStat")&&"S".equals(backdata.get("transStat"))) {
            //订单状态
            tv_state.setText(""+backdata.get("orderStatName"));

            // Prefixing with "" turns a missing `hxFlg` into "null", which is not "0", so the
            // check button is then shown.
            if ((""+backdata.get("hxFlg")).equals("0")){
                //核销标志为0时隐藏核销按钮
                tv_checkGoods.setVisibility(View.GONE);
            } else {
                tv_checkGoods.setVisibility(View.VISIBLE);
            }

            //	备注
            if (TextUtils.isEmpty(backdata.get("memo"))) {
                tv_memo.setText("无");
            } else {
                tv_memo.setText(""+backdata.get("memo"));
            }

            //预计取货日期
            tv_time.setText(backdata.get("receiveDate"));

            //提货人
            tv_customName.setText("提货人：" + backdata.get("userName")+" ("+backdata.get("wxName")+")");
            tv_customPhone.setText(""+backdata.get("userMp"));

            //团长
            tv_name.setText("团长：" + backdata.get("cmpsName"));
            tv_phone.setText(""+backdata.get("cmpsMp"));
            tv_cmpsAdd.setText(backdata.get("cmpsAdd")+" ");

            //提货点
            tv_shopName.setText("提货点：" + backdata.get("shopName"));
            tv_shopMp.setText(""+backdata.get("shopMp"));
            tv_shopAddr.setText(backdata.get("shopAddr")+" ");

            // Each amount block has its own try, so a missing or non-numeric value skips only that
            // block: `Double.valueOf` throws on null or bad text and the row keeps its layout
            // state.
            try {
                //优惠活动类型,1-->满减优惠，2-->显示活动标签
                String activetyType=""+backdata.get("activetyType");
                // Types other than "1" and "2" leave the icon and label as the layout defines
                // them.
                if (activetyType.equals("1")) {
                    iv_discounttype.setImageResource(R.drawable.icon_goodsdetail5);
                    tv_discounttype.setText("满减优惠");
                }else if(activetyType.equals("2")) {
                    iv_discounttype.setImageResource(R.drawable.icon_goodsdetail4);
                    tv_discounttype.setText(""+backdata.get("label"));
                }

                //	优惠金额
                Double activetyAmt=Double.valueOf(backdata.get("activetyAmt"));
                // Zero or negative hides the row; e.g. "5" shows "-￥5.0", because the text comes
                // from the parsed `Double`.
                if(activetyAmt>0) {
                    tv_discount.setText("-￥"+activetyAmt);
                    ll_discount.setVisibility(View.VISIBLE);
                }else {
                    ll_discount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //优惠券抵扣金额
                Double couponAmt=Double.valueOf(backdata.get("couponAmt"));
                // Same rule as the discount row: only a positive coupon amount shows the row.
                if(couponAmt>0) {
                    tv_freeAmt.setText("-￥"+couponAmt);
                    ll_coupon.setVisibility(View.VISIBLE);
                }else {
                    ll_coupon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A positive refund amount shows the refund row, e.g. "12.5" shows "-￥12.5"; zero
                // hides it.
                Double refundAmt=Double.valueOf(backdata.get("refundAmt"));
                if(refundAmt>0) {
                    tv_refund.setText("-￥"+refundAmt);
                    ll_refund.setVisibility(View.VISIBLE);
                }else {
                    ll_refund.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //总实付
            tv_totalAmt.setText("￥"+backdata.get("transAmt"));

            tv_totalcommision.setText("￥"+backdata.get("totalCommAmt"));

            //	订单编号
            tv_orderNum.setText(""+backdata.get("orderNum"));

            //下单时间
            tv_buytime.setText(""+backdata.get("orderTime"));

            //联系电话
            operatorPhone=""+backdata.get("operatorPhone");

            //H5链接
            h5View=""+backdata.get("h5View");

            String foodlist= backdata.get("orderDetailList");
            // An empty or missing `orderDetailList` skips parsing and leaves the current items as
            // they are.
            if(!TextUtils.isEmpty(foodlist)) {
                Gson gson = new Gson();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(foodlist);

                    List<FoodDetailBean> data = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<FoodDetailBean>>() {
                            }.getType());

                    // Clearing only after a successful parse means a malformed list keeps the
                    // previous items.
                    fooddatalist.clear();
                    fooddatalist.addAll(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This runs even when no new items were parsed, so the list always redraws from the
            // current contents.
            myAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(this, ""+backdata.get("respMsg"), "提示", 100, "确认");
        }
    }

    /**
     *  核销处理
     * @param result
     */
    private void dealWithCollar(HashMap<String, String> result) {
        dialogDismiss();
        if (result.containsKey("transStat")
                && "S".equals(result.get("transStat"))) {
            // On success the toast is shown and the screen closes; otherwise the server message
            // stays on screen in a dialog.
            showToast(this, "订单核销成功", 1);
            finish();
        } else {
            showDialogOK(this, ""+result.get("respMsg"), "提示",  100, "确认");
        }
    }

    /**请求核销*/
    private void selfCollar() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "orderId";
        // The order is identified by the `orderInfoId` extra, sent here under the key `orderId`.
        params[1][1] = getIntent().getStringExtra("orderInfoId");
        params[2][0] = "chkValue";
        params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        String str = getHttpStringNewHttp(params);

        // Code 263 is the value `onExchange` matches to call `dealWithCollar`.
        sendAsyncHttpRequestPayUrl("selfCollar", ApiConfig.SERVER_URL, str, "post", null, 263, 20000);
    }

    @Override
    public void dialogOK(int requestCode) {
        super.dialogOK(requestCode);
        // Only the pickup confirmation (10086) triggers an action here.
        switch (requestCode){
            case 10086://核销
                selfCollar();
                break;
        }
    }

    @Override
    public void onExchange(HashMap<String, String> result, int requestCode) {
        // Closes the loading dialog for any reply before routing it by its request code.
        dialogDismiss();
        switch (requestCode) {
            case 204:
                dealWithData(result);
                break;
            case 263:
                dealWithCollar(result);
                break;
        }
    }
}

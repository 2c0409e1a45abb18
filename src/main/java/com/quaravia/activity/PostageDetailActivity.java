/*
 * Shows the detail of a single order. After the views are bound, a signed queryOrderDetailInfo
 * request is sent for the order id in the intent extra "orderInfoId". The reply reaches onExchange
 * under code 204, and dealWithData fills the labels. It shows or hides the discount, coupon and
 * refund rows depending on whether each amount is positive, then parses the order lines into
 * fooddatalist, which is the list the adapter holds. A dialog confirmation with code 10086 sends a
 * signed selfCollar request for the same order under code 263.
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

public class PostageDetailActivity extends BaseActivity {


    /**
     * Filled from the reply's operatorPhone entry and kept in this field rather than shown; a
     * missing key is stored as the text "null".
     */
    private String operatorPhone;
    private TextView tv_state;
    private EmojiTextView tv_name;
    private TextView tv_phone;
    private TextView tv_cmpsAdd;
    private TextView tv_buytime;
    private TextView tv_express;
    private TextView tv_shopMp;
    private TextView tv_customPhone;
    private EmojiTextView tv_customName;
    private TextView tv_discount;
    private TextView tv_freeAmt;
    private TextView tv_totalAmt;
    private TextView tv_orderNum;
    private TextView tv_totalcommision;
    private TextView tv_memo;
    private TextView tv_refund;
    private LinearLayout ll_refund;
    private LinearLayout ll_coupon;
    private LinearLayout ll_discount;
    private android.widget.TextView tv_discounttype;
    private ImageView iv_discounttype;

    /**
     * Holds fooddatalist by reference, so the rows change when that list is refilled and
     * notifyDataSetChanged is called.
     */
    private FoodDetailAdapter myAdapter;
    /**
     * Filled from the reply's h5View entry in the same way as operatorPhone.
     */
    private String h5View;

    /**
     * Must run after setContentView, because every findViewById here looks up views in
     * activity_postagedetail.
     */
    private void initView() {
       tv_state = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name = (EmojiTextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_customPhone = (TextView) findViewById(R.id.tv_customPhone);
        tv_customName = (EmojiTextView) findViewById(R.id.tv_customName);
        tv_cmpsAdd = (TextView) findViewById(R.id.tv_cmpsAdd);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_freeAmt = (TextView) findViewById(R.id.tv_freeAmt);
        tv_totalAmt = (TextView) findViewById(R.id.tv_totalAmt);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        tv_buytime = (TextView) findViewById(R.id.tv_buytime);
        tv_express = (TextView) findViewById(R.id.tv_express);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
        tv_totalcommision = (TextView) findViewById(R.id.tv_totalcommision);
        tv_shopMp = (TextView) findViewById(R.id.tv_shopMp);
        tv_refund= (TextView) findViewById(R.id.tv_refund);
        tv_discounttype = (android.widget.TextView) findViewById(R.id.tv_discounttype);
        ll_refund = (LinearLayout)findViewById(R.id.ll_refund);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        iv_discounttype = (ImageView) findViewById(R.id.iv_daijinquan);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        // fooddatalist is declared further down but is a field initializer, so it already exists
        // before onCreate runs and the adapter gets that same list instance.
        myAdapter = new FoodDetailAdapter(this, fooddatalist,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, String userId) {


                    }
                });
        recyclerView.setAdapter(myAdapter);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView never
        // scrolls its rows by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable
                .divider_line2));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postagedetail);
        // The order matters: initData's reply is handled by dealWithData, which writes to the
        // views and adapter that initView creates.
        initView();
        initData();
    }


    /**
     * Filled in place with clear and addAll and never reassigned, because the adapter keeps a
     * reference to this exact list.
     */
    private ArrayList<FoodDetailBean> fooddatalist = new ArrayList<>();

    private void initData() {
        // The second argument is false, as it is for every dialogRemind call in these files.
        dialogRemind("加载中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        String orderId = getIntent().getStringExtra("orderInfoId");
        String[][] strings = new String[3][2];
        strings[0][0] = "userId";
        strings[0][1] = userId;
        strings[1][0] = "orderInfoId";
        strings[1][1] = orderId;
        strings[2][0] = "chkValue";
        // The check value is the upper-case md5 of userId, then orderId, then ApiConfig.SIGN_KEY
        // concatenated. For userId "u1" and order "88", it is the md5 of "u188" followed by the
        // key.
        strings[2][1] = md5(strings[0][1] + strings[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        String httpbody = this.getHttpStringNewHttp(strings);
        // 204 is the value onExchange matches to send this reply to dealWithData.
        this.sendAsyncHttpRequestPayUrl("queryOrderDetailInfo", ApiConfig.SERVER_URL, httpbody, "post",
                null, 204, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int whatAPI) {
        dialogDismiss();
        switch (whatAPI) {
            case 204:
                dealWithData(map);
                break;
        }
    }

    /**
     * The screen is filled only when transStat is "S". Any other reply, including one with no
     * transStat, shows respMsg in a dialog instead.
     */
    private void dealWithData(HashMap<String, String> map) {
        dialogDismiss();
        if (map.containsKey("transStat") && "S".equals(map.get("transStat"))) {
          // Prefixing with "" turns a missing entry into the text "null" rather than throwing, and
          // the other labels below use the same pattern.
          tv_state.setText(""+map.get("orderStatName"));
            // The express line is hidden, not blanked, when sendCode is null or empty.
            if(!TextUtils.isEmpty(map.get("sendCode"))) {
                tv_express.setText("快    递 ："+map.get("sendCode"));
            }else {
                tv_express.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(map.get("memo"))){
                tv_memo.setText("无");
            }else {
                tv_memo.setText(""+map.get("memo"));
            }
            tv_customName.setText("收货人："+map.get("userName")+" ("+map.get("wxName")+")");
            tv_customPhone.setText(""+map.get("userMp"));
            tv_name.setText("团长："+map.get("cmpsName"));
            tv_phone.setText(""+map.get("cmpsMp"));
            tv_cmpsAdd.setText(map.get("cmpsAdd")+" ");
            try {
                // Type "1" shows the full-reduction icon and a fixed label. Type "2" shows the
                // coupon icon with the server's label. Any other value leaves both as the layout
                // defines them.
                String activetyType = ""+map.get("activetyType");
                if(activetyType.equals("1")){
                    iv_discounttype.setImageResource(R.drawable.ic_manjian);
                    tv_discounttype.setText("满减优惠");
                }else if(activetyType.equals("2")){
                    iv_discounttype.setImageResource(R.drawable.ic_daijinquan);
                    tv_discounttype.setText(""+map.get("label"));
                }
                // Double.valueOf throws on a missing or non-numeric activetyAmt. The catch then
                // leaves ll_discount as it was, but the type label above has already been set.
                Double aDouble = Double.valueOf(map.get("activetyAmt"));
                if(aDouble>0){
                 // The amount is shown in Double's own format, so "5" from the server appears as
                 // "-￥5.0".
                 tv_discount.setText("-￥"+ aDouble);
                    ll_discount.setVisibility(View.VISIBLE);
                }else {
                    ll_discount.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // Each amount has its own try block, so a bad couponAmt or refundAmt does not stop
                // the rows before or after it from being set.
                Double aDouble = Double.valueOf(map.get("couponAmt"));
                if(aDouble>0){
                    tv_freeAmt.setText("-￥"+ aDouble);
                    ll_coupon.setVisibility(View.VISIBLE);
                }else {
                    ll_coupon.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                Double refundamt= Double.valueOf(map.get("refundAmt"));
                if(refundamt>0){
                    tv_refund.setText("-￥"+refundamt);
                    ll_refund.setVisibility(View.VISIBLE);
                }else {
                    ll_refund.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            tv_totalAmt.setText("￥"+map.get("transAmt"));
            tv_totalcommision.setText("￥"+map.get("totalCommAmt"));
            tv_orderNum.setText(""+map.get("orderNum"));
            tv_buytime.setText(""+map.get("orderTime"));
            operatorPhone = ""+map.get("operatorPhone");
            h5View = ""+map.get("h5View");

            // orderDetailList is a JSON array string. It is checked with JSONArray first, and then
            // Gson maps it into FoodDetailBean items.
            String orderList = map.get("orderDetailList");
            if(!TextUtils.isEmpty(orderList)){
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(orderList);
                    List<FoodDetailBean> userList = gson.fromJson(jsonArray.toString(), new TypeToken<List<FoodDetailBean>>() {
                    }.getType());
                    // The list is cleared only after parsing succeeds, so a malformed array keeps
                    // the previous rows.
                    fooddatalist.clear();
                    fooddatalist.addAll(userList);
                    // The supplier shown is taken from the first line only. An empty array makes
                    // get(0) throw inside this try, and the supplier label is then left unchanged.
                    tv_shopMp.setText(""+fooddatalist.get(0).getSupplier());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when orderDetailList is empty, so the adapter redraws whatever
            // fooddatalist holds at that point.
            myAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(this, "" + map.get("respMsg"), "提示", 100, "确认");
        }


    }

    /**
     * Built like initData, but sends the order id under the key "orderId", and its check value is
     * the md5 of userId, orderId and the key.
     */
    private void selfCollar() {
        dialogRemind("加载中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        String orderId = getIntent().getStringExtra("orderInfoId");
        String[][] strings = new String[3][2];
        strings[0][0] = "userId";
        strings[0][1] = userId;
        strings[1][0] = "orderId";
        strings[1][1] = orderId;
        strings[2][0] = "chkValue";
        strings[2][1] = md5(strings[0][1] + strings[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
        String httpbody = this.getHttpStringNewHttp(strings);
        this.sendAsyncHttpRequestPayUrl("selfCollar", ApiConfig.SERVER_URL, httpbody, "post",
                null, 263, 20000);
    }


    @Override
    public void dialogOK(int whatFor) {
        super.dialogOK(whatFor);
        switch (whatFor) {
            case 10086:
                selfCollar();
                break;
        }
    }
}

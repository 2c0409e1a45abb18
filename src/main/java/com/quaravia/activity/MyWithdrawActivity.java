/*
 * Shows a shop's withdrawal screen: on start it fetches the linked bank card, minimum amount,
 * withdrawable balance and notice text, then lets the user submit an amount. Both server calls go
 * through the inherited async sender with request codes 269 (initial data) and 270 (withdrawal),
 * and `onExchange` routes each reply by that code. The balance stored by the init reply is the
 * only limit checked before submitting, so a withdrawal can pass only after that reply has
 * succeeded. Both requests carry a `chkValue` made by MD5 over the other values plus
 * `ApiConfig.SIGN_KEY`, upper-cased.
 */
package com.quaravia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaravia.R;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

//提现金额
public class MyWithdrawActivity extends BaseActivity {
    private TextView tv_bankName;
    private TextView tv_bankCardNo;
    TextView et_amt;
    private TextView tv_maxAmt;
    private TextView tv_balance;
    private TextView tv_memo;

    private Double startAmt;
    /**
     * Parsed amount from the input field, kept as a field so `shopWithdraw` can send and sign it
     * after the click handler has checked it.
     */
    Double withdrawMoney;
    /**
     * Withdrawable balance from the init reply; null until that reply parses, which blocks every
     * submission.
     */
    Double banlance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccountwithdraw);
        // Views are bound before the init request is sent because `dealWithInit` writes into them
        // when the reply arrives.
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
        tv_bankName = (TextView) findViewById(R.id.tv_bankName);
        tv_bankCardNo = (TextView) findViewById(R.id.tv_bankCardNo);
        et_amt = (TextView) findViewById(R.id.et_amt);
        tv_maxAmt = (TextView) findViewById(R.id.tv_maxAmt);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_amt.getText().toString().trim())) {
                    showToast(MyWithdrawActivity.this, "请输入提现金额", 0);
                } else {
                    try {
                        // An empty field and text that does not parse as a number get the same
                        // prompt, and neither changes the stored amount.
                        withdrawMoney = Double
                                .valueOf(et_amt.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        showToast(MyWithdrawActivity.this, "请输入提现金额", 0);
                        return;
                    }
                    // Without a balance from the init request nothing can be withdrawn.
                    if (banlance == null || withdrawMoney > banlance) {
                        showToast(MyWithdrawActivity.this, "提现金额大于可提现金额，请重新输入", 0);
                    } else {
                        shopWithdraw();
                    }
                }
            }
        });
    }

    /** 数据初始化 */
    private void initData() {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[2][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "chkValue";
        // The signature covers only the user id and the key; the same concatenation order must be
        // used when it is checked.
        params[1][1] = md5(params[0][1] + ApiConfig.SIGN_KEY).toUpperCase();

        String str = getHttpStringNewHttp(params);
        // Code 269 is the value `onExchange` matches to call `dealWithInit`.
        sendAsyncHttpRequestPayUrl("withdrawShopInit", ApiConfig.SERVER_URL, str, "post", null, 269, 20000);
    }

    final void shopWithdraw(){
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "transAmt";
        // Converting the `Double` back to text normalises the input, so "50" is sent as "50.0",
        // and that same string is used in the signature below.
        params[1][1] = withdrawMoney+"";
        params[2][0] = "chkValue";
        params[2][1] = md5(params[0][1] + params[1][1]
                + ApiConfig.SIGN_KEY).toUpperCase();

        String str = getHttpStringNewHttp(params);
        sendAsyncHttpRequestPayUrl("shopWithdraw", ApiConfig.SERVER_URL, str, "post", null, 270, 20000);
    }

    /**
     *  提现处理
     * @param result
     */
    private void dealWithResult(HashMap<String, String> result) {
        // Success needs both `transStat` "S" and a `respMsg`; a reply with "S" but no message
        // falls through to the generic error dialog.
        if (result.containsKey("transStat") && result.containsKey("respMsg")
                && "S".equals(result.get("transStat"))) {
            showToast(_activity, result.get("respMsg"), 2000);
            finish();
        } else if (result.containsKey("transStat")
                && result.containsKey("respMsg")) {
            showDialogOK(context, result.get("respMsg"), "提示",
                    0, "确定");
        } else {
            showDialogOK(context, "网络或系统错误", "提示",
                    0, "确定");
        }
    }


    @Override
    protected void httpError() {
        super.httpError();
        // Closes the loading dialog opened by either request when the call fails.
        dialogDismiss();
    }
    /**
     * 返回的数据
     * @param result
     */
    @Override
    public void onExchange(HashMap<String, String> result, int requestCode) {
        super.onExchange(result, requestCode);
        dialogDismiss();
        // Codes other than 269 and 270 are ignored here after the base handling.
        switch (requestCode) {
            case 269:
                dealWithInit(result);
                break;
            case 270:
                dealWithResult(result);
                break;
        }
    }
    private void dealWithInit(HashMap<String,String> backdata) {
        dialogDismiss();
        if(backdata.containsKey("transStat")&&"S".equals(backdata.get("transStat"))){
            List<String> advlist = new ArrayList<>();
            String banner= backdata.get("txxzList");
            // An empty or absent notice list leaves the memo empty; the account is shown all the same.
            Gson gson = new Gson();
            JSONArray jsonArray;
            try {
                // `txxzList` is read as a JSON array of strings; each entry is followed by a blank
                // line in the memo.
                jsonArray = new JSONArray(TextUtils.isEmpty(banner) ? "[]" : banner);
                advlist=gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<String>>() {
                        }.getType());
                StringBuffer buffer=new StringBuffer();
                for(int i=0;i<advlist.size();i++) {
                    buffer=buffer.append(advlist.get(i)+"\n\n");
                }
                tv_memo.setText(buffer);
                tv_bankName.setText(""+backdata.get("bandName"));
                // Only the first and last four characters of the card number are shown, e.g.
                // "6222021234567890" becomes "6222 ******** 7890"; a shorter or missing number
                // throws and ends in the error dialog below.
                tv_bankCardNo.setText(backdata.get("bankCardNo").substring(0,4)+" ******** "+backdata.get("bankCardNo").substring(backdata.get("bankCardNo").length()-4));

                // A missing or non-numeric `startAmt` or `balance` throws into the catch, and the
                // balance then stays as it was before.
                startAmt= Double.valueOf(backdata.get("startAmt"));
                banlance=Double.valueOf(backdata.get("balance"));

                tv_maxAmt.setText("(提现金额"+startAmt+"元起)");
                tv_balance.setText("当前可提现金额 ￥"+banlance);
            } catch (Exception e) {
                e.printStackTrace();
                showDialogOK(context, "网络或系统错误", "提示", 0, "确定");
            }
        } else {
            // A non-success reply shows the server's message, or "null" when it has none.
            showDialogOK(context, ""+backdata.get("respMsg"), "提示", 100, "确认");
        }
    }

}

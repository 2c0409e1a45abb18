/*
 * Confirms a pickup by code. When the code view reports its entries, they are joined, and only a
 * four-character result is sent as signed request 251. The answer opens ConfirmResultActivity with
 * respMsg. On success it passes type "1" and this screen closes. On failure it passes type "2",
 * clears the entered code and stays open for another try.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaravia.R;
import com.quaravia.session.UserSession;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.view.FocusPhoneCode;
import com.quaravia.view.OnInputListener;

import java.util.HashMap;
import java.util.List;

/**
 * 验证码取票做确认
 */
public class ConfirmActivity extends BaseActivity {
    private FocusPhoneCode pc_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initView();
    }

    private void initView() {
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pc_1 = (FocusPhoneCode) findViewById(R.id.pc_1);
        pc_1.setOnInputListener(new OnInputListener() {
            @Override
            public void onSucess(List<String> code) {
                StringBuilder orderNo = new StringBuilder();
                for (String oNo : code) {
                    orderNo.append(oNo);
                }
                // Entries are joined in order, so the length counts characters, not entries.
                if (orderNo.length() == 4) {
                    initData(orderNo.toString());
                }
            }

            public void onInput() {
            }
        });

	}

    /**
     * 验证码取票做确认
     */
    final void initData(String code) {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[3][2];
        params[0][0] = "userId";
        params[0][1] = UserSession.getInstance().getUserId();
        params[1][0] = "getCode";
        params[1][1] = code;

        params[2][0] = "chkValue";
        //签名：userId、getCode 的值依次拼接，再拼接Token，MD5后转大写。
        String value1 = params[0][1] + params[1][1];
        value1 += ApiConfig.SIGN_KEY;
        params[2][1] = md5(value1).toUpperCase();

        String str = getHttpStringNewHttp(params);
        //发出请求
        sendAsyncHttpRequestPayUrl("collarMeal", ApiConfig.SERVER_URL, str, "post", null,
                251, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> dataMap, int what) {
        switch (what) {
            case 251:
                dialogDismiss();
                dealWithData(dataMap);

                break;
        }
    }

    /**
     * 处理取件确认结果
     */
    private void dealWithData(HashMap<String, String> dataMap) {
        dialogDismiss();
        Intent intent = new Intent(this, ConfirmResultActivity.class);
        intent.putExtra("respMsg", "" + dataMap.get("respMsg"));
        // Anything but transStat "S", including a missing one, counts as failure.
        if (dataMap.containsKey("transStat")
                && "S".equals(dataMap.get("transStat"))) {
            intent.putExtra("type", "1");
            startActivity(intent);
            finish();
        } else {
            //清除验证码
            pc_1.clearCode();
            //去往失败页面
            intent.putExtra("type", "2");
            startActivity(intent);
        }
    }
}

/*
 * Shows the outcome chosen by the "type" extra. "1" gives the success icon and text, and any other
 * value gives the failure icon with the respMsg extra as the reason. Both the back and complete
 * buttons just close the screen.
 */
package com.quaravia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.R;

/**
 * 验证码取票做确认结果成功失败
 *
 */
public class ConfirmResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_result);
        initView();
    }

    private void initView() {
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView iv_icon = (ImageView) findViewById(R.id.iv_icon);
        TextView tv_txt1 = (TextView) findViewById(R.id.tv_txt1);
        TextView tv_txt2 = (TextView) findViewById(R.id.tv_txt2);
        TextView tv_complete = (TextView) findViewById(R.id.tv_complete);
        // The type extra must be present, because equals is called on it directly. ConfirmActivity
        // sets it in both of its branches.
        if (getIntent().getStringExtra("type").equals("1")) {
            iv_icon.setBackgroundResource(R.drawable.ic_success);
            tv_txt1.setText("验证通过，取件成功");
            tv_txt2.setVisibility(View.GONE);
        } else {
            iv_icon.setBackgroundResource(R.drawable.ic_fail);
            tv_txt1.setText("取件失败");
            tv_txt2.setText("失败原因：" + getIntent().getStringExtra("respMsg"));
            tv_txt2.setVisibility(View.VISIBLE);
        }
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

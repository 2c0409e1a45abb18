/*
 * Settings screen with a back icon and a logout row. The logout row does not log out directly; it
 * first asks for confirmation in a dialog tagged with request code 1.
 */
package com.quaravia.activity;

import android.os.Bundle;
import android.view.View;

import com.quaravia.R;

/**
 * 设置：退出登录
 */
public class SettingActivity extends GesturePasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.rl_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogOKCancel(SettingActivity.this, "确定退出登录吗？", "提示", 1, "确定", "取消", false);
			}
		});
	}
}

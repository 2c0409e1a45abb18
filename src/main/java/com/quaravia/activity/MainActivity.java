/*
 * Main screen: it inflates activity_main, places HomeFragment in fl_content, and opens
 * NewSettingActivity when the iv_setting icon is tapped.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaravia.R;
import com.quaravia.home.HomeFragment;

/**
 * 首页：承载 HomeFragment
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The fragment is added only on first creation. After recreation the fragment manager
		// restores the existing one, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(R.id.fl_content, HomeFragment.getInstance()).commit();
		}
		findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NewSettingActivity.class));
			}
		});
	}
}

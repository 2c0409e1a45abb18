/*
 * Menu screen for freight coupons whose buttons either close it or open the order management,
 * performance query or rate screen, each started without waiting for a result.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quaravia.R;

/***
 * 运费券
 */
public class FreePostageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_postage);
		initView();
	}

	private void initView() {
		findViewById(R.id.iv_title_left).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.iv_order_mg).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(FreePostageActivity.this,
								PostageOrderMgActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.iv_yefy_query).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// PerformanceQueryActivity receives "type" set to "2" from this menu
						// entry.
						intent.putExtra("type", "2");
						intent.setClass(FreePostageActivity.this,
								PerformanceQueryActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.iv_yf_rate).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(FreePostageActivity.this,
								PostageRateActivity.class);
						startActivity(intent);
					}
				});
	}
}

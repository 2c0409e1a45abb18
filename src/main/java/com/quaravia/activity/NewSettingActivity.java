/*
 * Displays the app version and offers two navigation actions: one closes this screen, the other
 * opens `SettingActivity`. It sends no requests and keeps no state.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaravia.R;

public class NewSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsetting);
        initView();
    }

    private void initView() {
        TextView textView=(TextView) findViewById(R.id.tv_versionName);
        // The label is the fixed prefix followed by whatever `getVersion` returns.
        textView.setText("版本号 "+getVersion());

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSettingActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });
    }
}

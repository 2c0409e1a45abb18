/*
 * Logs the user in with account and password. It rejects empty fields, sends a signed request with
 * code 101, and on a successful reply stores the returned identity in UserSession and opens the
 * main screen. Any other reply shows the server's message.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quaravia.R;
import com.quaravia.network.http.common.ApiConfig;
import com.quaravia.session.UserSession;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private EditText et_account;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_account = (EditText) findViewById(R.id.et_account);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		String account = et_account.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		// Empty fields are checked after trimming and stop before any request is sent, so
		// all-space input counts as empty.
		if (TextUtils.isEmpty(account)) {
			showToast(this, "请输入账号", 2000);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToast(this, "请输入密码", 2000);
			return;
		}
		// The dialog cannot be cancelled, so the user waits for the reply or the 20000 ms timeout.
		dialogRemind("登录中，请稍候", false);
		String[][] params = new String[3][2];
		params[0][0] = "account";
		params[0][1] = account;
		params[1][0] = "password";
		params[1][1] = password;
		params[2][0] = "chkValue";
		// The checksum is the uppercase MD5 of account, then password, then the sign key, in the
		// same order as the parameters.
		params[2][1] = md5(params[0][1] + params[1][1] + ApiConfig.SIGN_KEY).toUpperCase();
		String data = getHttpStringNewHttp(params);
		sendAsyncHttpRequestPayUrl("login", ApiConfig.SERVER_URL, data, "post", null, 101, 20000);
	}

	@Override
	public void onExchange(HashMap<String, String> data, int requestCode) {
		// The dialog is dismissed before the request code is checked, so every reply closes it.
		dialogDismiss();
		if (requestCode == 101) {
			if ("S".equals(data.get("transStat"))) {
				// These session values identify the user to later requests. ListQueryActivity
				// signs with userId, and the order adapter receives the user type.
				UserSession session = UserSession.getInstance();
				session.setUserId(data.get("userId"));
				session.setUserType(data.get("userType"));
				session.setRoleType(data.get("roleType"));
				session.setCmpsId(data.get("cmpsId"));
				session.setAccount(data.get("account"));
				// Stays below MainActivity: log-out comes back to it with FLAG_ACTIVITY_CLEAR_TOP.
				startActivity(new Intent(this, MainActivity.class));
			} else {
				// A failed login keeps the user on this screen with the server's message.
				showDialogOK(context, "" + data.get("respMsg"), "提示", 100, "确认");
			}
		}
	}
}

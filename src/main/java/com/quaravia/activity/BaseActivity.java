/*
 * Base screen that sends every progress dialog, server request, dialog and toast through one
 * BaseHelper. Replies reach the overridable onExchange with the request code that was sent.
 * Failures reach httpError. onCreate must run first, because it sets the context fields that
 * subclasses use.
 */
package com.quaravia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quaravia.callback.DialogCallback;
import com.quaravia.network.http.common.BaseHelper;

import java.util.HashMap;

/**
 * Base of the screens: progress dialog, server requests, dialogs and toasts, all through
 * BaseHelper (shared with BaseFragment).
 */
public class BaseActivity extends FragmentActivity implements DialogCallback {
	protected Context context;
	protected Activity _activity;

	/**
	 * The helper's host routes each server reply and failure back into this activity's overridable
	 * methods, so subclasses only override onExchange or httpError.
	 */
	private final BaseHelper helper = new BaseHelper(new BaseHelper.Host() {
		@Override
		public void onExchange(HashMap<String, String> data, int requestCode) {
			BaseActivity.this.onExchange(data, requestCode);
		}

		@Override
		public void onError() {
			httpError();
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses read context and _activity from here on, so both stay null until
		// super.onCreate runs.
		context = this;
		_activity = this;
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is closed before the activity is destroyed, so no dialog outlives
		// its window.
		helper.dismissProgress();
		super.onDestroy();
	}

	public void dialogRemind(String message, boolean cancelable) {
		helper.showProgress(this, message, cancelable);
	}

	public void dialogDismiss() {
		helper.dismissProgress();
	}

	public String md5(String text) {
		return BaseHelper.md5(text);
	}

	public String getHttpStringNewHttp(String[][] nameValuePairs) {
		return BaseHelper.toJson(nameValuePairs);
	}

	/** POSTs body to url + method; the reply comes to onExchange, a failure to httpError. */
	public void sendAsyncHttpRequestPayUrl(String method, String url, String body,
			String httpMethod, Object headers, int requestCode, int timeoutMs) {
		// Only the method appended to the URL, the body, the request code and the timeout reach
		// the helper. httpMethod and headers are not used.
		helper.post(url + method, body, requestCode, timeoutMs);
	}

	/**
	 * Empty default. Subclasses compare requestCode to tell their replies apart.
	 */
	public void onExchange(HashMap<String, String> data, int requestCode) {
	}

	/** Dismisses the progress dialog and shows "网络或系统错误". */
	protected void httpError() {
		helper.requestFailed(this);
	}

	public void showDialogOK(Context context, String message, String title,
			int requestCode, String okText) {
		BaseHelper.showOK(context, message, title, requestCode, okText, this);
	}

	public void showDialogOKCancel(Context context, String message, String title,
			int requestCode, String okText, String cancelText, boolean cancelable) {
		BaseHelper.showOKCancel(context, message, title, requestCode, okText, cancelText,
				cancelable, this);
	}

	public void showToast(Context context, String text, int millis) {
		BaseHelper.showToast(context, text, millis);
	}

	public String getVersion() {
		return BaseHelper.versionName(this);
	}

	/**
	 * The OK and Cancel dialog callbacks do nothing by default. Subclasses override them per
	 * request code.
	 */
	@Override
	public void dialogOK(int requestCode) {
	}

	@Override
	public void dialogCancel(int requestCode) {
	}
}

/*
 * Requests run through BaseHelper on a background thread. Replies return on the main thread to
 * onExchange, and failures go to onRequestError. Each fragment owns its helper and therefore at
 * most one progress dialog. The fragment also passes itself as the DialogCallback for the dialogs
 * it opens, so subclasses react by overriding dialogOK, dialogCancel and onExchange.
 */
package com.quaravia.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.quaravia.callback.DialogCallback;
import com.quaravia.network.http.common.BaseHelper;

import java.util.HashMap;

/**
 * Base of the fragments: the same progress dialog, requests, dialogs and toasts as BaseActivity,
 * through BaseHelper.
 */
public class BaseFragment extends Fragment implements DialogCallback {

	/**
	 * Created together with the fragment. The anonymous Host forwards the helper's main-thread
	 * callbacks to this fragment's overridable methods.
	 */
	private final BaseHelper helper = new BaseHelper(new BaseHelper.Host() {
		@Override
		public void onExchange(HashMap<String, String> data, int requestCode) {
			BaseFragment.this.onExchange(data, requestCode);
		}

		@Override
		public void onError() {
			onRequestError();
		}
	});

	/**
	 * If a dialog is already showing, only its message changes and cancelable is ignored.
	 * cancelable is unboxed to boolean, so it must not be null.
	 */
	public void showLoading(String message, Boolean cancelable) {
		helper.showProgress(getActivity(), message, cancelable);
	}

	public void dismissLoading() {
		helper.dismissProgress();
	}

	public String hash(String text) {
		return BaseHelper.md5(text);
	}

	public String toJson(String[][] nameValuePairs) {
		return BaseHelper.toJson(nameValuePairs);
	}

	/** POSTs json to url + method; the reply comes to onExchange, a failure to onRequestError. */
	public void request(String method, String url, String json, String httpMethod,
			Object headers, int requestCode, int timeoutMs, Context ctx) {
		// The final address is url followed by method, so url needs its trailing slash, as
		// ApiConfig.SERVER_URL has.
		helper.post(url + method, json, requestCode, timeoutMs);
	}

	/** Dismisses the progress dialog and shows "网络或系统错误". */
	protected void onRequestError() {
		// getActivity() returns null once the fragment is detached. In that case the helper only
		// dismisses the dialog and skips the toast.
		helper.requestFailed(getActivity());
	}

	/**
	 * Called on the main thread with every top-level value of the reply as text. It is empty here,
	 * so subclasses pick out the request codes they sent.
	 */
	public void onExchange(HashMap<String, String> data, int requestCode) {
	}

	public void showToast(Context context, String text, int millis) {
		BaseHelper.showToast(context, text, millis);
	}

	public void showMessageDialog(Context context, String message, String title,
			int requestCode, String okText) {
		BaseHelper.showOK(context, message, title, requestCode, okText, this);
	}

	public void showConfirmDialog(Context context, String message, String title,
			int requestCode, String okText, String cancelText, boolean cancelable) {
		BaseHelper.showOKCancel(context, message, title, requestCode, okText, cancelText,
				cancelable, this);
	}

	@Override
	public void dialogOK(int requestCode) {
	}

	@Override
	public void dialogCancel(int requestCode) {
	}
}

/*
 * Gives gesture-unlock screens dialogs that log the user out and return to LoginActivity, plus one
 * reused toast. Gesture settings are kept per account in the "gestrue" preferences, under keys
 * built from the current account name. The OK/Cancel dialog's confirm button first switches the
 * gesture off and clears the stored gesture and only then logs out. Its cancel button passes the
 * request code saved in _index to _delegate. onDestroy writes OUT=false to the "onbackground"
 * preferences.
 */
package com.quaravia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quaravia.session.UserSession;
import com.quaravia.callback.DialogCallback;
import com.quaravia.utils.PreferenceHelper;

/**
 * 用来把控手势解锁的开关逻辑。
 * 
 */
public class GesturePasswordActivity extends FragmentActivity implements DialogCallback {
	private Toast mToast;
	AlertDialog okDialog;
	AlertDialog okAndCancelDialog;
	/**
	 * Request code of the most recently shown dialog; sent back through dialogCancel when that
	 * dialog is cancelled.
	 */
	int _index;
	/**
	 * Optional listener. Only the cancel button of showDialogOKCancel calls it, and only when it
	 * is not null.
	 */
	DialogCallback _delegate;

	/**
	 * 将手势密码代表的字符部保存到本地。
	 * 
	 * @param gesturecode
	 *            手势密码代表的字符部，当它为null时表示取消手势解锁的功能
	 */
	private void saveGesturePassword(String gesturecode) {
		// Keys carry the current account as a prefix, so each account keeps its own gesture;
		// passing null is how the gesture is cleared.
		PreferenceHelper helper = new PreferenceHelper(this, "gestrue");
		helper.put(UserSession.getInstance().getAccount() + "gestrue",
				gesturecode);
	}

	/**
	 * 用户选择要不要使用手势来解锁。
	 * 
	 * @param keepon
	 *            是否保留手势解锁的功能
	 */
	private void saveGesturePsdSwitch(boolean keepon) {
		PreferenceHelper helper = new PreferenceHelper(this, "gestrue");
		helper.put(UserSession.getInstance().getAccount() + "have_gestrue",
				keepon);
	}

	/**
	 * The OK button always logs out and goes back to login, whatever requestcode is.
	 */
	public void showDialogOK(Context context, String message, String title,
			int requestcode, String okStr) {
		_index = requestcode;
		okDialog = new AlertDialog.Builder(context)
				.setPositiveButton(okStr,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// 退出登录
								UserSession.getInstance().logout();
								Intent intent = new Intent(
										GesturePasswordActivity.this,
										LoginActivity.class);
								// CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the
								// task and removes the activities above it.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivityForResult(intent, 1);
								finish();
							}
						}).setCancelable(false).setTitle(title)
				.setMessage(message).show();
	}

	public void showDialogOKCancel(Context context, String message,
			String title, int requestcode, String okStr, String cancel,
			boolean outsideclick) {
		// Closes an earlier dialog that is still showing, so two dialogs never stack and the field
		// always points at the one on screen.
		if (okAndCancelDialog != null) {
			if (okAndCancelDialog.isShowing()) {
				okAndCancelDialog.dismiss();
			}
		}
		_index = requestcode;
		okAndCancelDialog = new AlertDialog.Builder(context)
				.setPositiveButton(okStr,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 关闭手势
								saveGesturePsdSwitch(false);
								// 手势密码设置为null
								saveGesturePassword(null);

								dialog.dismiss();
								// 退出登录
								UserSession.getInstance().logout();
								Intent intent = new Intent(
										GesturePasswordActivity.this,
										LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivityForResult(intent, 1);
								finish();
							}
						})
				.setNegativeButton(cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (_delegate != null) {
									_delegate.dialogCancel(_index);
								}
								dialog.dismiss();
							}
						}).setCancelable(outsideclick).setTitle(title)
				.setMessage(message).show();
	}

	/**
	 * Durations below 2000 are raised to 2000.
	 */
	public void showToast(Activity activity, String content, int times) {
		if (activity == null || content == null) {
			return;
		}
		if (times < 2000) {
			times = 2000;
		}
		if (activity == null || content == null) {
			return;
		}
		// 保证toast不重叠
		if (mToast == null) {
			mToast = Toast.makeText(activity, content, times);
		} else {
			mToast.setText(content);
			mToast.setDuration(times);
		}
		mToast.show();
	}

	@Override
	public void dialogOK(int index) {
	}

	@Override
	public void dialogCancel(int index) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the OUT flag in the "onbackground" preferences whenever this activity is
		// destroyed.
		PreferenceHelper helper = new PreferenceHelper(this, "onbackground");
		helper.put("OUT", false);
	}
}

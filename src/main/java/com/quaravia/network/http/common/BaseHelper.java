package com.quaravia.network.http.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quaravia.callback.DialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * What BaseActivity and BaseFragment share: the progress dialog, signing, the JSON body, the
 * request to the server, the OK and OK/cancel dialogs, toasts and the version name.
 */
public class BaseHelper {

	/** Where a request's outcome goes, always on the main thread. */
	public interface Host {
		void onExchange(HashMap<String, String> data, int requestCode);

		void onError();
	}

	public static final String ERROR_TEXT = "网络或系统错误";

	private final Host host;
	private ProgressDialog progress;

	public BaseHelper(Host host) {
		this.host = host;
	}

	public void showProgress(Context context, String message, boolean cancelable) {
		if (progress != null && progress.isShowing()) {
			progress.setMessage(message);
			return;
		}
		progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		progress = null;
	}

	/** A failed request: the progress dialog goes and the user is told. */
	public void requestFailed(Context context) {
		dismissProgress();
		if (context != null) {
			showToast(context, ERROR_TEXT, 2000);
		}
	}

	/**
	 * POSTs body to url on a background thread. The reply's top-level values, as text, go to
	 * host.onExchange; no answer, an HTTP error or a reply that is not a JSON object to host.onError.
	 */
	public void post(final String url, final String body, final int requestCode, final int timeoutMs) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> map = null;
				try {
					map = parse(exchange(url, body, timeoutMs));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final HashMap<String, String> result = map;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							host.onError();
						} else {
							host.onExchange(result, requestCode);
						}
					}
				});
			}
		}).start();
	}

	static String exchange(String url, String body, int timeoutMs) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
			int code = conn.getResponseCode();
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	/** Each top-level value as text (arrays and objects as their JSON); JSON null as null. */
	static HashMap<String, String> parse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		HashMap<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			map.put(key, value == JSONObject.NULL ? null : value.toString());
		}
		return map;
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A JSON object of the name/value pairs, in their order. */
	public static String toJson(String[][] pairs) {
		JSONObject json = new JSONObject();
		try {
			for (String[] pair : pairs) {
				json.put(pair[0], pair[1] == null ? JSONObject.NULL : pair[1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json.toString();
	}

	public static void showOK(Context context, String message, String title,
			final int requestCode, String okText, final DialogCallback callback) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						callback.dialogOK(requestCode);
					}
				}).show();
	}

	public static void showOKCancel(Context context, String message, String title,
			final int requestCode, String okText, String cancelText, boolean cancelable,
			final DialogCallback callback) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						callback.dialogOK(requestCode);
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						callback.dialogCancel(requestCode);
					}
				}).show();
	}

	/** Longer than two seconds shows a long toast, otherwise a short one. */
	public static void showToast(Context context, String text, int millis) {
		Toast.makeText(context, text, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static String versionName(Context context) {
		try {
			return context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

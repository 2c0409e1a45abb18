/*
 * Scans a QR code from the camera preview and opens that order's detail screen, or opens a manual
 * entry screen on request. The camera is opened in onResume and released in onPause. The preview
 * starts when both the camera and the surface exist, whichever arrives last. Each preview frame is
 * decoded. The first one that holds a code stops further frames and leaves this screen.
 */
package com.quaravia.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaravia.R;

/**
 * 扫码取件：相机预览帧交给 zxing 解码，得到订单号后打开订单详情
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Camera camera;
	private SurfaceHolder holder;
	private boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_input_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CaptureActivity.this, ConfirmActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened on every resume because onPause releases it.
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// If the surface is not ready yet, surfaceCreated starts the preview later.
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The frame callback is removed before the preview stops and the camera is released,
			// so no frame arrives for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** 预览必须等 surface 创建之后才能开始 */
	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		// The camera is null while paused. onResume then starts the preview instead.
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	/** 解码一帧 NV21 预览数据，没有二维码时什么也不做 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame is read with no crop and no horizontal flip. Only the luminance plane at
		// the start of the NV21 buffer is used.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try {
			result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// No QR code in this frame. It is dropped and the next frame is tried.
			return;
		}
		// Frames stop here, so only one detail screen is started even if later frames also decode.
		camera.setPreviewCallback(null);
		Intent intent = new Intent(this, OrderDetailActivity.class);
		// The decoded text is used directly as the order id.
		intent.putExtra("orderInfoId", result.getText());
		startActivity(intent);
		finish();
	}
}

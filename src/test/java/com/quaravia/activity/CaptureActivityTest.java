/*
 * Checks the QR scanner: a frame without a code starts nothing, while a frame encoding an order id
 * opens that order's detail and closes the scanner. The manual-input link opens the confirm
 * screen, and pausing releases the camera. The permission flow behind the home page's scan entry
 * is covered too: a permanent refusal, then an ordinary one, then a grant that opens the scanner.
 * Frames are built with ZXing and pushed through the shadow camera's preview callback, using the
 * camera read from the activity's private field.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class CaptureActivityTest extends AppTest {
    /**
     * Kept so closeHome can take the home activity down once the test ends.
     */
    private ActivityController<MainActivity> home;

    /** HomeFragment is one shared instance: the home is destroyed so the next test can host it. */
    @After
    public void closeHome() {
        // Null in tests that never open the home page.
        if (home != null)
            home.pause().stop().destroy();
    }

    private MainActivity openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // The title comes from the server's answer, so waiting for it means the home request has
        // been answered.
        await(() -> text(home.get(), R.id.tv_title).equals("快乐社区团购"));
        return home.get();
    }

    /** An NV21 frame of the preview size whose Y plane holds text as a QR code (none if null). */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The frame uses the camera's current preview size, so the activity decodes the geometry
        // it expects.
        Camera.Size s = camera.getParameters().getPreviewSize();
        // A null text gives no matrix, so the luma plane stays all white with nothing to decode.
        BitMatrix m = text == null ? null
                : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, s.width, s.height);
        // NV21 holds width*height luma bytes followed by a half-size chroma plane; for example a
        // 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[s.width * s.height * 3 / 2];
        // 128 is neutral chroma, so the picture has no colour; the loop then overwrites only the
        // luma part.
        Arrays.fill(data, (byte) 128);
        // Luma index i maps to column i % width and row i / width, so with width 640 the index
        // 1281 is column 1 of row 2; dark modules become 0 and light ones 255.
        for (int i = 0; i < s.width * s.height; i++)
            data[i] = (byte) (m != null && m.get(i % s.width, i / s.width) ? 0 : 255);
        return data;
    }

    @Test
    public void scannedOrderOpensItsDetail() throws Exception {
        // Granted before the click, so the scan entry opens the scanner without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openHome();
        main.findViewById(R.id.tvScanCall).performClick();
        CaptureActivity capture = follow(main, CaptureActivity.class);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // A frame with no code must leave the scanner open and start nothing.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertNull(shadowOf(capture).getNextStartedActivity());
        // A frame encoding an order id must open the detail with that id as orderInfoId.
        shadowOf(camera).invokePreviewCallback(frame(camera, "O1001"));
        Intent detail = shadowOf(capture).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("O1001", detail.getStringExtra("orderInfoId"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void inputLinkOpensConfirmAndPauseReleasesTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built directly rather than from the home page, so no HomeFragment host has to be torn
        // down.
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class).setup();
        // Captured before pausing so the same camera object can be checked once it has been
        // released.
        Camera camera = ReflectionHelpers.getField(c.get(), "camera");
        c.get().findViewById(R.id.tv_input_code).performClick();
        follow(c.get(), ConfirmActivity.class);
        c.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutTheCameraTheFrameworkIsAsked() {
        // No permission is granted here, so each click on the scan entry issues a runtime request.
        MainActivity main = openHome();
        main.findViewById(R.id.tvScanCall).performClick();
        // Denied while no rationale is to be shown, which the screen treats as a permanent
        // refusal.
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast());
        // With the rationale flag set, the next denial counts as an ordinary refusal and gets a
        // different toast.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.findViewById(R.id.tvScanCall).performClick();
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.tvScanCall).performClick();
        // The grant itself is what starts CaptureActivity.
        answer(main, PackageManager.PERMISSION_GRANTED);
        follow(main, CaptureActivity.class);
    }

    /** The user answers the permission request the activity last started. */
    private static void answer(MainActivity main, int result) {
        // Robolectric records requestPermissions as an activity started for result; the reply
        // below is matched to this recorded request.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        // The reply uses the framework's permission-result extra keys, which Activity unpacks into
        // onRequestPermissionsResult for CAMERA with the given result.
        Intent reply = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, reply);
        // Runs the toasts and activity starts that the result triggers before the caller checks
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

// Stands in for the runtime permission helper (obfuscated as com.a.a.e): a headless android.app.Fragment
// that asks the framework for the permissions and reports the answer to a com.a.a.b.
package com.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e extends Fragment {
    private Activity activity;
    private String[] permissions;
    private b callback;

    /** with(activity) */
    public static e a(Activity activity) {
        e request = new e();
        request.activity = activity;
        return request;
    }

    /** permission(...) */
    public e a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** request(callback): granted already reports at once, else the framework is asked. */
    public void a(b callback) {
        this.callback = callback;
        if (a(activity, permissions))
            callback.a(Arrays.asList(permissions), true);
        else
            activity.getFragmentManager().beginTransaction().add(this, null).commitNowAllowingStateLoss();
    }

    /** isGranted */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions != null)
            requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        boolean never = false;
        for (int i = 0; i < asked.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                never |= !shouldShowRequestPermissionRationale(asked[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty())
            callback.a(granted, true);
        else
            callback.b(denied, never);
    }
}

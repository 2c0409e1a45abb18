// Stands in for the runtime permission helper XXPermissions (com.hjq.permissions): a headless
// android.app.Fragment that asks the framework for the permissions and reports the answer to an
// OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions extends Fragment {
    private Activity activity;
    private String[] permissions;
    private OnPermission callback;

    public static XXPermissions with(Activity activity) {
        XXPermissions request = new XXPermissions();
        request.activity = activity;
        return request;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Granted already reports at once, else the framework is asked. */
    public void request(OnPermission callback) {
        this.callback = callback;
        if (isHasPermission(activity, permissions))
            callback.hasPermission(Arrays.asList(permissions), true);
        else
            activity.getFragmentManager().beginTransaction().add(this, null).commitNowAllowingStateLoss();
    }

    public static boolean isHasPermission(Context context, String... permissions) {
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
        boolean quick = false;
        for (int i = 0; i < asked.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(asked[i]);
            } else {
                denied.add(asked[i]);
                quick |= !shouldShowRequestPermissionRationale(asked[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // When only some permissions are granted, this stub calls noPermission alone, whereas
        // XXPermissions also calls hasPermission with the granted ones and isAll false.
        if (denied.isEmpty())
            callback.hasPermission(granted, true);
        else
            callback.noPermission(denied, quick);
    }
}

/*
 * Checks that the settings entry screen shows the app version, then taps the setting row and
 * follows the launch to SettingActivity.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class NewSettingActivityTest extends AppTest {
    @Test
    public void showsVersionAndOpensSetting() {
        NewSettingActivity a = start(NewSettingActivity.class);
        assertEquals("版本号 1.0", text(a, R.id.tv_versionName));
        a.findViewById(R.id.rl_setting).performClick();
        follow(a, SettingActivity.class);
    }
}

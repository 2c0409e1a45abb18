/*
 * Opens the pickup result screen with the type and respMsg extras: type 2 shows the failure title
 * and the reason with its prefix, while type 1 shows the success title and hides the reason line.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;

public class ConfirmResultActivityTest extends AppTest {
    private ConfirmResultActivity open(String type) {
        // respMsg is set in both cases, so the success test shows the reason line is hidden rather
        // than just empty.
        Intent i = new Intent().putExtra("type", type).putExtra("respMsg", "code used");
        return start(ConfirmResultActivity.class, i);
    }

    @Test
    public void failureShowsTheReason() {
        ConfirmResultActivity a = open("2");
        assertEquals("取件失败", text(a, R.id.tv_txt1));
        assertEquals("失败原因：code used", text(a, R.id.tv_txt2));
    }

    @Test
    public void successHidesTheReason() {
        ConfirmResultActivity a = open("1");
        assertEquals("验证通过，取件成功", text(a, R.id.tv_txt1));
        assertEquals(View.GONE, a.findViewById(R.id.tv_txt2).getVisibility());
    }
}

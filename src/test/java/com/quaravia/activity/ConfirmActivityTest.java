/*
 * Checks the pickup-code confirm screen, where typing four digits into the code boxes submits
 * them. A good code opens the success result and closes the screen. A used or unknown code opens
 * the failure result with the server's reason and clears the boxes for another try.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quaravia.AppTest;
import com.quaravia.R;
import com.quaravia.view.FocusPhoneCode;

import org.junit.Test;

public class ConfirmActivityTest extends AppTest {
    static FocusPhoneCode type(ConfirmActivity a, String code) {
        // The code boxes are the FocusPhoneCode's child EditTexts, one per digit.
        FocusPhoneCode boxes = (FocusPhoneCode) a.findViewById(R.id.pc_1);
        // Nothing is clicked afterwards, so filling the boxes alone must submit the code.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        return boxes;
    }

    @Test
    public void goodCodeOpensSuccessAndCloses() {
        final ConfirmActivity a = start(ConfirmActivity.class);
        type(a, "1234");
        await(() -> a.isFinishing());
        assertEquals("验证通过，取件成功", text(follow(a, ConfirmResultActivity.class), R.id.tv_txt1));
    }

    @Test
    public void usedOrUnknownCodeOpensFailureAndClears() {
        final ConfirmActivity a = start(ConfirmActivity.class);
        String[][] cases = {{"2345", "取件码已使用"}, {"9999", "取件码不存在"}};
        for (String[] c : cases) {
            FocusPhoneCode boxes = type(a, c[0]);
            // peek leaves the started intent in place for follow to take.
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            ConfirmResultActivity r = follow(a, ConfirmResultActivity.class);
            assertEquals("失败原因：" + c[1], text(r, R.id.tv_txt2));
            // Every box must be empty again, so the next case types into cleared boxes.
            for (int i = 0; i < 4; i++) {
                assertEquals("", ((EditText) boxes.getChildAt(i)).getText().toString());
            }
        }
        // Failures keep the screen open for another code.
        assertFalse(a.isFinishing());
    }
}

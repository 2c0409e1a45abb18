/*
 * Drives the withdrawal screen through its success path and its refusals. open starts the activity
 * and waits until the balance line shows the given amount, and withdraw types an amount and
 * presses confirm. The first test withdraws 100 and then reopens the screen expecting 1188.5, so
 * the second open depends on the seeded server having applied the withdrawal. Each refusal is read
 * back from the latest toast or alert dialog.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.quaravia.AppTest;
import com.quaravia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyWithdrawActivityTest extends AppTest {
    /**
     * The expected text is the prefix plus the raw string, so callers must pass the balance
     * exactly as the screen formats it, e.g. "1288.5" rather than "1288.50".
     */
    static MyWithdrawActivity open(final String balance) {
        final MyWithdrawActivity a = start(MyWithdrawActivity.class);
        await(() -> ("当前可提现金额 ￥" + balance).equals(text(a, R.id.tv_balance)));
        return a;
    }

    static void withdraw(MyWithdrawActivity a, String amount) {
        ((TextView) a.findViewById(R.id.et_amt)).setText(amount);
        a.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void showsAccountAndWithdraws() {
        final MyWithdrawActivity a = open("1288.5");
        assertEquals("中国工商银行", text(a, R.id.tv_bankName));
        assertEquals("6222 ******** 1234", text(a, R.id.tv_bankCardNo));
        assertEquals("(提现金额10.0元起)", text(a, R.id.tv_maxAmt));
        withdraw(a, "100");
        await(() -> a.isFinishing());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        open("1188.5");
    }

    @Test
    public void refusesEmptyTooMuchAndBelowStart() {
        MyWithdrawActivity a = open("1288.5");
        withdraw(a, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(a, "2000");
        assertEquals("提现金额大于可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());
        // A lone dot gets the same message as empty input, not a parse error or a zero-amount
        // refusal.
        withdraw(a, ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 5 is within the 1288.5 balance but below the 10.0 start amount, so this refusal arrives
        // as a dialog rather than a toast.
        withdraw(a, "5");
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "提现金额低于起提金额".equals("" + shadowOf(d).getMessage());
        });
    }

    @Test
    public void accountShownWithoutNoticesAndNoBalanceRefusesConfirm() {
        // Removing the notice list from the seeded withdraw data checks that the account line
        // still renders without it.
        server.seed().getAsJsonObject("withdraw").remove("txxzList");
        MyWithdrawActivity a = open("1288.5");
        assertEquals("6222 ******** 1234", text(a, R.id.tv_bankCardNo));
        // A refused init leaves no balance, so nothing can be confirmed.
        signIn("99999", "8");
        final MyWithdrawActivity refused = start(MyWithdrawActivity.class);
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "用户不存在".equals("" + shadowOf(d).getMessage());
        });
        withdraw(refused, "100");
        // The refusal is the too-large message, not the start-amount one, because there is no
        // balance to compare 100 against.
        assertEquals("提现金额大于可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}

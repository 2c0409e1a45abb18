/*
 * Fills the login form, clicks login and checks three outcomes. A blank account or an empty
 * password is refused with a toast before anything is sent. Wrong credentials show the server's
 * message in a dialog and start nothing. Good credentials fill the UserSession singleton from the
 * answer and open MainActivity.
 */
package com.quaravia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.EditText;

import com.quaravia.AppTest;
import com.quaravia.R;
import com.quaravia.session.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    private LoginActivity login(String account, String password) {
        // Each call opens a fresh LoginActivity, so the fields never carry over between attempts.
        LoginActivity a = start(LoginActivity.class);
        ((EditText) a.findViewById(R.id.et_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void emptyFieldIsRefusedAndNothingSent() {
        // A single space counts as no account, so the account is trimmed before the check.
        LoginActivity a = login(" ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        a = login("agent", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No dialog at all means no loading dialog was shown, so no request went out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsRespMsg() {
        LoginActivity a = login("agent", "654321");
        // ProgressDialog is an AlertDialog too, so the type test tells the loading dialog from the
        // message dialog that replaces it.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("账号或密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void goodLoginFillsSessionAndOpensMain() {
        // Clears the session that setUp filled, so the wait below can pass only once login has set
        // a user id.
        UserSession.getInstance().logout();
        LoginActivity a = login("leader", "123456");
        await(() -> !UserSession.getInstance().getUserId().isEmpty());
        UserSession s = UserSession.getInstance();
        // All five fields are joined into one string so a mismatch shows every value; they must
        // come from the login answer, not from setUp's signIn.
        assertEquals("10002 1 1 2002 leader", s.getUserId() + " " + s.getUserType() + " "
                + s.getRoleType() + " " + s.getCmpsId() + " " + s.getAccount());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Tests both password screens against the server. FindWordActivity is checked for its phone check,
 * the verify-code countdown, the code step and the new-password step. ModifyPassActivity is
 * checked for its input checks, the wrong-old-password reply and a successful change. Time moves
 * only by hand through ShadowSystemClock, and every click or clock step is followed by idle() so
 * that posted work runs before the views are read.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import teacher.xmblx.com.startedu.activity.FindWordActivity;
import teacher.xmblx.com.startedu.activity.ModifyPassActivity;

public class PasswordTest extends AppTest {
    private static final String TEL = "13800138000";

    @Test
    public void findWordSendsCodeCountsDownAndResetsPassword() {
        FindWordActivity find = Robolectric.buildActivity(FindWordActivity.class).setup().windowFocusChanged(true).get();
        EditText phone = (EditText) find.findViewById(R.id.find_word_phone);
        EditText code = (EditText) find.findViewById(R.id.find_word_code);
        TextView getCode = (TextView) find.findViewById(R.id.find_word_get_code);
        TextView next = (TextView) find.findViewById(R.id.find_word_next);

        // A seven-digit number fails the phone check, so no getVerifyCode request goes out.
        phone.setText("1380013");
        click(getCode);
        assertEquals("请输入正确的手机号", latestToast());
        assertNull(server.lastParams("getVerifyCode"));

        phone.setText(TEL);
        ShadowChoreographer.setPaused(true); // frames run only as the clock moves, so the countdown can be read
        click(getCode);
        // Steps the clock 20 ms at a time until the button turns disabled, which marks that the
        // code request returned and the countdown began.
        waitFor(() -> { advanceMs(20); return !getCode.isEnabled(); });
        assertEquals("验证码已发送", latestToast());
        advance(10);
        // After 10 seconds the label must read a two-digit seconds count from 40s to 59s; the
        // range leaves slack for when the countdown started.
        assertTrue(getCode.getText().toString().matches("[45]\\ds"));
        assertFalse(getCode.isEnabled());
        // Sixty more seconds run the countdown past its end, so the button is enabled again with
        // its first label.
        advance(60);
        ShadowChoreographer.setPaused(false);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        click(next);
        assertEquals("请输入正确的手机号和验证码", latestToast());
        // server.verifyCode gives the code the server issued for this phone, so the code step
        // passes.
        code.setText(server.verifyCode(TEL));
        click(next);
        // One second lets the switch to the password step finish: the phone field is then gone and
        // the second password field visible.
        advance(1);
        EditText word1 = (EditText) find.findViewById(R.id.find_word_word1);
        EditText word2 = (EditText) find.findViewById(R.id.find_word_word2);
        assertEquals(View.VISIBLE, word2.getVisibility());
        assertEquals(View.GONE, phone.getVisibility());

        word1.setText("abc123");
        word2.setText("abc124");
        click(next);
        assertEquals("两次输入的密码不一致", latestToast());
        word2.setText("abc123");
        click(next);
        waitFor(find::isFinishing);
        assertEquals("密码修改成功", latestToast());
        assertEquals("abc123", server.teacher(TEL).get("password").getAsString());
        // A fresh login with the new password confirms that the server took it.
        assertNotNull(login(TEL, "abc123"));
    }

    @Test
    public void modifyPassChecksInputsAndOldPassword() {
        loginTeacher();
        ModifyPassActivity modify = Robolectric.buildActivity(ModifyPassActivity.class).setup().get();
        EditText now = (EditText) modify.findViewById(R.id.etNowPassForModifyPass);
        EditText first = (EditText) modify.findViewById(R.id.etNewPassForModifyPass);
        EditText second = (EditText) modify.findViewById(R.id.etTwoPassForModifyPass);
        View commit = modify.findViewById(R.id.bntCommitForModifyPass);

        first.setText("new123");
        second.setText("new123");
        commit.performClick();
        // The empty old password is reported first, before the two new ones are compared.
        assertEquals("请输入旧密码", latestToast());
        now.setText("123456");
        second.setText("new124");
        commit.performClick();
        assertEquals("前后密码不一致", latestToast());
        // Neither locally refused attempt sent passwdUpdate.
        assertNull(server.lastParams("passwdUpdate"));

        now.setText("000000");
        second.setText("new123");
        commit.performClick();
        // The old password is checked by the server, so its toast is polled for, and the screen
        // stays open after it.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        now.setText("123456");
        first.setText("new123 "); // matches the confirmation once trimmed, and is stored trimmed
        commit.performClick();
        waitFor(modify::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals("new123", server.teacher(TEL).get("password").getAsString());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void advance(int seconds) {
        // seconds * 1000 stays well inside int range for the values used here, at most 60 giving
        // 60000.
        advanceMs(seconds * 1000);
    }

    private static void advanceMs(int ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        idle();
    }
}

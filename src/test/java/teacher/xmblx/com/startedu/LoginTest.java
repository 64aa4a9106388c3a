/*
 * Exercises the login screen. Empty fields are rejected before any request, and a wrong password
 * shows the server's error and keeps the screen open. A right password stores the account, sets
 * the user, uploads the stored push id and opens the main screen. The second test covers the
 * password-visibility checkbox, underline colours that follow focus, the third-party row that
 * slides away after opening and back on tap, and the links. Timed view changes are driven by
 * advancing the clock in settle.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import teacher.xmblx.com.startedu.activity.FindWordActivity;
import teacher.xmblx.com.startedu.activity.LoginActivity;
import teacher.xmblx.com.startedu.activity.MainActivity;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.util.SPUtil;

public class LoginTest extends AppTest {

    @Test
    public void loginChecksFieldsShowsServerErrorAndEntersMain() {
        // The stored account pre-fills the name field and differs from the account used below,
        // after which isChangeAccount reads true.
        SPUtil.setAccoount("13900139000");
        SPUtil.setRegId("rid-9");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = (EditText) login.findViewById(R.id.login_edit_name);
        EditText word = (EditText) login.findViewById(R.id.login_edit_word);
        View button = login.findViewById(R.id.login_btn_login);
        assertEquals("13900139000", name.getText().toString());

        button.performClick();
        assertEquals("账号或密码不能为空", latestToast());
        // Null means no login request reached the server.
        assertNull(server.lastParams("login"));

        // Runs main-thread work left by the first click before the next attempt.
        idle();
        name.setText("13800138000");
        word.setText("000000");
        button.performClick();
        // Waits for the reply's error text, then checks the screen stayed open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        word.setText("123456");
        button.performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("13800138000", SPUtil.getAccount());
        assertTrue(SPUtil.isChangeAccount());
        assertEquals("1", AppContext.getInstance().getUser().getUser_id());
        // The push id saved before the screen opened reached the server, sent with the token from
        // the login reply.
        assertEquals("rid-9", server.teacher("13800138000").get("rid").getAsString());
        assertEquals("tk-1", server.lastParams("setJPushRid").get("token"));
    }

    @Test
    public void passwordFocusThirdPartyRowAndLinks() {
        // Window focus is delivered before any view is checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        EditText word = (EditText) login.findViewById(R.id.login_edit_word);
        login.findViewById(R.id.login_cb_cb).performClick();
        // Checked shows the password as plain text; a second click masks it again.
        assertTrue(word.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.login_cb_cb).performClick();
        assertTrue(word.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.login_edit_name).requestFocus();
        // The focused field's underline takes appColor, and the other takes the divider colour.
        assertEquals(login.getResources().getColor(R.color.appColor), lineColor(login, R.id.login_line_name));
        word.requestFocus();
        assertEquals(login.getResources().getColor(R.color.devider_ddd), lineColor(login, R.id.login_line_name));
        assertEquals(login.getResources().getColor(R.color.appColor), lineColor(login, R.id.login_line_word));

        // Opened shown; the screen slides the row away once after opening.
        View threeWay = login.findViewById(R.id.login_tv_three_way);
        View row = login.findViewById(R.id.login_layout_parent);
        View indicator = login.findViewById(R.id.login_img_rhree_way_indercator);
        assertEquals(true, threeWay.getTag());
        // After one second the row has slid down out of place and the tag reads false.
        settle();
        assertEquals(false, threeWay.getTag());
        assertTrue(row.getTranslationY() > 0);
        threeWay.performClick();
        // Tapping rotates the indicator; after the next settle the row is back at zero offset and
        // the tag is true.
        assertTrue(indicator.getAnimation() instanceof RotateAnimation);
        settle();
        assertEquals(true, threeWay.getTag());
        assertEquals(0f, row.getTranslationY(), 0f);

        for (int id : new int[] {R.id.login_way_wx, R.id.login_way_qq, R.id.login_way_wb}) {
            // Resetting lets each button's toast be checked on its own, not the previous one.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            assertEquals("暂不开放哦", latestToast());
            idle();
        }
        login.findViewById(R.id.login_tv_findword).performClick();
        assertEquals(FindWordActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    private static int lineColor(LoginActivity login, int id) {
        // Assumes the underline's background is a plain ColorDrawable; any other drawable type
        // throws ClassCastException.
        return ((ColorDrawable) login.findViewById(id).getBackground()).getColor();
    }

    private static void settle() {
        // Moves the shadow clock one second ahead and runs due tasks, so delayed animations end.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
    }
}

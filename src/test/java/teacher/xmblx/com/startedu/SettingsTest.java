/*
 * Checks SettingActivity's actions for a logged-in teacher: the password entry opens
 * ModifyPassActivity, the about entry shows the version in a toast, and exit login clears the
 * user, finishes open screens and starts LoginActivity.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.LoginActivity;
import teacher.xmblx.com.startedu.activity.ModifyPassActivity;
import teacher.xmblx.com.startedu.activity.SettingActivity;
import teacher.xmblx.com.startedu.app.AppContext;

public class SettingsTest extends AppTest {

    @Test
    public void settingsOpenModifyShowVersionAndExitLogin() {
        loginTeacher();
        // ModifyPassActivity is built first so the test can see that logging out finishes other
        // screens as well as the settings screen.
        ModifyPassActivity modify = Robolectric.buildActivity(ModifyPassActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.linearModefyForSetting).performClick();
        assertEquals(ModifyPassActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        settings.findViewById(R.id.linearAboutForSetting).performClick();
        assertEquals("当前版本：1.0", latestToast());

        settings.findViewById(R.id.tvExitLoginForSetting).performClick();
        assertTrue(modify.isFinishing());
        assertTrue(settings.isFinishing());
        // After logout AppContext holds no user.
        assertNull(AppContext.getInstance().getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}

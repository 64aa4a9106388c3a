/*
 * Checks MainActivity's work tab for a logged-in teacher. After rebuildView shows WorkFragment,
 * the header shows the user's name, phone, intro and head image, and each of five entries opens
 * its screen. Posting UserInfoChangedEvent after the user changes makes the header show the new
 * nickname and load the new head.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.AttendanceRecordActivity;
import teacher.xmblx.com.startedu.activity.ClassManageDoActivity;
import teacher.xmblx.com.startedu.activity.ClassManagerActivity;
import teacher.xmblx.com.startedu.activity.MainActivity;
import teacher.xmblx.com.startedu.activity.MessageListActivity;
import teacher.xmblx.com.startedu.activity.MyInfoActivity;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.event.UserInfoChangedEvent;
import teacher.xmblx.com.startedu.fragment.WorkFragment;

public class WorkTabTest extends AppTest {

    private static Drawable shown(ImageView view) {
        Drawable d = view.getDrawable();
        // Layer 1 of a cross-fade is the incoming image; unlike the helper in MyInfoTest there is
        // no getCurrent step, so the checks here test for GlideDrawable.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void workTabShowsUserOpensEntriesAndFollowsChanges() {
        loginTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rebuildView(main, WorkFragment.class);
        ImageView head = (ImageView) main.findViewById(R.id.work_user_head_img);
        assertEquals("王芳", text(main, R.id.work_user_name_tv));
        assertEquals("13800138000", text(main, R.id.work_user_phone_tv));
        assertEquals("民族舞、素描教师，教龄八年。", text(main, R.id.work_user_intro_tv));
        waitFor(() -> shown(head) instanceof GlideDrawable);

        // entries and screens are parallel arrays: entry i must open screen i, so the two have to
        // change together.
        int[] entries = {R.id.work_user_layout, R.id.work_user_message, R.id.work_class_manager,
                R.id.work_clear_class_manager, R.id.work_class_manager_do};
        Class<?>[] screens = {MyInfoActivity.class, MessageListActivity.class, ClassManagerActivity.class,
                AttendanceRecordActivity.class, ClassManageDoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Lets the click's posted start run before the next started activity is read.
            idle();
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }

        // as MyInfoActivity does after the server accepted a new nickname or head
        Drawable before = shown(head);
        AppContext.getInstance().getUser().setNickname("芳芳老师");
        AppContext.getInstance().getUser().setHead_img(server.baseUrl() + "files/head_1_1.png");
        EventBus.getDefault().post(new UserInfoChangedEvent());
        // The name is checked right after the post with no wait, while the new head is polled for
        // because Glide loads it asynchronously.
        assertEquals("芳芳老师", text(main, R.id.work_user_name_tv));
        waitFor(() -> shown(head) instanceof GlideDrawable && shown(head) != before);
    }
}

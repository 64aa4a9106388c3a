/*
 * Drives MyInfoActivity through Robolectric against the test server held in the inherited server
 * field. One test checks the profile fields, the nickname dialog's checks and save, and the
 * settings shortcut. The other sends a head photo first through the camera and then through the
 * gallery, and waits until each upload changes both the user's head URL and the image on screen.
 * The helpers click the real views and then read the newest dialog, so the idle() call between the
 * two is what lets the dialog exist by then.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import teacher.xmblx.com.startedu.activity.MyInfoActivity;
import teacher.xmblx.com.startedu.activity.SettingActivity;
import teacher.xmblx.com.startedu.app.AppConfig;
import teacher.xmblx.com.startedu.app.AppContext;

public class MyInfoTest extends AppTest {
    private static final String TEL = "13800138000";

    @Test
    public void profileNicknameAndSettings() {
        loginTeacher();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView nick = (TextView) info.findViewById(R.id.tvSaidUserForMyInfo);
        assertEquals("王老师", nick.getText().toString());
        assertEquals("王芳", text(info, R.id.tvNameForMyInfo));
        assertEquals(TEL, text(info, R.id.tvMobileForMyInfo));
        assertEquals("民族舞、素描教师，教龄八年。", text(info, R.id.tvIntroductionForMyInfo));

        // The empty name and the eleven-character name are both refused by local checks with a
        // toast, and the dialog stays open; lastParams staying null shows that neither attempt
        // sent nickNameUpdate.
        Dialog dialog = nicknameDialog(info, "");
        assertEquals("输入的内容不能为空", latestToast());
        assertTrue(dialog.isShowing());
        nicknameDialog(info, "一二三四五六七八九十一");
        assertEquals("昵称不能超过10个字", latestToast());
        assertNull(server.lastParams("nickNameUpdate"));
        nicknameDialog(info, "王老师二号");
        // The save completes asynchronously, so the test polls the label and then checks that the
        // server's stored teacher record holds the new nickname too.
        waitFor(() -> "王老师二号".equals(nick.getText().toString()));
        assertEquals("王老师二号", server.teacher(TEL).get("nickname").getAsString());

        // The title bar's right view is the shortcut to SettingActivity.
        info.getRightView().performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(info).getComponent().getClassName());
    }

    @Test
    public void headFromCameraAndGalleryIsUploadedAndShown() throws Exception {
        // The bytes of the teacher's current head image on the server serve as the photo both
        // pickers return, so each upload sends a real PNG.
        byte[] png = server.file(loginTeacher().getHead_img());
        // With these granted in advance, the sheet's items start the pickers at once instead of
        // first asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ImageView head = (ImageView) info.findViewById(R.id.ivHeadForMyInfo);
        // Waiting for the first Glide load gives uploaded() a settled old drawable to compare
        // against.
        waitFor(() -> shown(head) instanceof GlideBitmapDrawable);

        // The camera writes the photo to the file named by EXTRA_OUTPUT.
        Intent camera = pickHead(info, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo must exist before the result arrives; it goes into AppConfig.IMAGE_DIR under
        // the last path segment of the Uri the activity handed to the camera.
        Files.write(new File(AppConfig.IMAGE_DIR, out.getLastPathSegment()).toPath(), png);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        String first = uploaded(head);

        // The gallery answers with a content:// Uri.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves the PNG for the picked Uri, so the activity can read
        // the gallery image like a real one.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        Intent gallery = pickHead(info, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Each upload must give a new head URL, so the gallery path is shown to upload on its own.
        assertNotEquals(first, uploaded(head));
    }

    /** The image Glide put in the view, past its cross-fade and squaring wrappers. */
    private static Drawable shown(ImageView view) {
        Drawable d = view.getDrawable();
        // In a cross-fade, layer 1 is the incoming image; getCurrent then returns what a wrapper
        // draws, and a view with no drawable yet gives null.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        return d == null ? null : d.getCurrent();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog nicknameDialog(MyInfoActivity info, String name) {
        info.findViewById(R.id.info_setting_nick_name).performClick();
        // Lets the click's posted work build the dialog before getLatestDialog reads it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(name);
        dialog.findViewById(R.id.btn_Confirm).performClick();
        // The dialog is returned even after it closes, so callers can check isShowing.
        return dialog;
    }

    /** Opens the head sheet, taps its item and returns the picker Intent started for a result. */
    private static Intent pickHead(MyInfoActivity info, int item) {
        info.findViewById(R.id.ivHeadForMyInfo).performClick();
        idle();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.sheet_content);
        // Item 0 is the camera and item 1 the gallery, as the action asserts in the callers
        // confirm.
        sheet.getChildAt(item).performClick();
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    /** Waits for the server's new head, then checks that the user and the image show it. */
    private static String uploaded(ImageView head) {
        // Both old values are taken before waiting, since the change is detected by comparing
        // against them.
        String oldUrl = AppContext.getInstance().getUser().getHead_img();
        Drawable oldImage = shown(head);
        waitFor(() -> !oldUrl.equals(AppContext.getInstance().getUser().getHead_img()));
        String url = AppContext.getInstance().getUser().getHead_img();
        // The user's URL only has to end with the stored path, so a base address in front of it is
        // allowed.
        assertTrue(url.endsWith(server.teacher(TEL).get("head_img").getAsString()));
        // The identity check requires a freshly loaded drawable, not just any bitmap drawable
        // still on screen.
        waitFor(() -> shown(head) instanceof GlideBitmapDrawable && shown(head) != oldImage);
        return url;
    }
}

/*
 * Checks rules shared across screens. Edit dialogs hand back text only on confirm, and the head
 * sheet's camera and gallery items wait for their permissions. TextUtil.setText styles the last
 * occurrence of a substring, and SPUtil flags a change of account. The dialog test works on the
 * student choice list for class 102 and on MyInfoActivity, and reads each newest dialog through
 * ShadowDialog.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import teacher.xmblx.com.startedu.activity.ChoiceStudentsActivity;
import teacher.xmblx.com.startedu.activity.MyInfoActivity;
import teacher.xmblx.com.startedu.util.DisplayUtil;
import teacher.xmblx.com.startedu.util.SPUtil;
import teacher.xmblx.com.startedu.util.TextUtil;

public class RulesTest extends AppTest {

    @Test
    public void editDialogsHandTheTextOnConfirmOnly() {
        loginTeacher();
        ChoiceStudentsActivity choice = Robolectric.buildActivity(ChoiceStudentsActivity.class,
                new Intent().putExtra("class_id", "102")).setup().get();
        final ListView lv = (ListView) choice.findViewById(R.id.lvStudent);
        // Rows can only be tapped once the class's four students are listed.
        waitFor(() -> lv.getChildCount() == 4);
        // A student is selected first so that the absence button has someone to act on; cancelling
        // its dialog closes it and leaves the screen open.
        lv.getChildAt(2).performClick();
        choice.findViewById(R.id.tvAbsenteeismForChoiceStudents).performClick();
        Dialog absent = ShadowDialog.getLatestDialog();
        absent.findViewById(R.id.btn_Cancle).performClick();
        assertFalse(absent.isShowing());
        assertFalse(choice.isFinishing());
        choice.findViewById(R.id.tvClearClassForChoiceStudents).performClick();
        Dialog hours = ShadowDialog.getLatestDialog();
        hours.findViewById(R.id.btn_Cancle).performClick();
        assertFalse(hours.isShowing());
        assertSame(hours, ShadowDialog.getLatestDialog()); // no request (its loading dialog) started
        choice.findViewById(R.id.tvClearClassForChoiceStudents).performClick();
        hours = ShadowDialog.getLatestDialog();
        // An empty hours field is refused on confirm with a toast, the dialog stays open and
        // dealClass is never requested.
        box(hours).setText("");
        hours.findViewById(R.id.btn_Confirm).performClick();
        assertEquals("输入的内容不能为空", latestToast());
        assertTrue(hours.isShowing());
        assertNull(server.lastParams("dealClass"));

        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.info_setting_nick_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        // Text typed into the nickname dialog is dropped on cancel: no further dialog opens and
        // nickNameUpdate is never sent.
        box(name).setText("小王");
        name.findViewById(R.id.btn_Cancle).performClick();
        assertFalse(name.isShowing());
        assertSame(name, ShadowDialog.getLatestDialog());
        assertNull(server.lastParams("nickNameUpdate"));
    }

    @Test
    public void permissionsGrantedAtOnceOrAfterAskingOpenThePickerAndDeniedDoesNot() {
        loginTeacher();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(info);
        // No permissions are granted yet, so the camera item starts the system permission request
        // with code 120 instead of the camera.
        sheet(info, 0);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(info).getAction());
        assertEquals(120, asked.requestCode);
        // One denied entry out of three is enough to keep the camera from opening.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        info.onRequestPermissionsResult(120, asked.requestedPermissions, denied);
        assertNull(nextStarted(info));
        // new int[3] holds three zeros, and PERMISSION_GRANTED is 0, so every permission counts as
        // granted and the camera intent follows.
        info.onRequestPermissionsResult(120, asked.requestedPermissions, new int[3]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(info).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the storage permissions already held, the gallery opens at once, and the last
        // recorded request still carries code 120.
        sheet(info, 1);
        assertEquals(Intent.ACTION_PICK, nextStarted(info).getAction());
        assertEquals(120, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void textUtilMarksTheLastOccurrence() {
        Context c = RuntimeEnvironment.getApplication();
        int red = c.getResources().getColor(R.color.appColor);
        // "12" occurs twice; only the second, which spans indexes 7 to 9 after the seven
        // characters before it, gets the colour and size spans.
        SpannableString s = TextUtil.setText(c, "共12节/已上12节", "12", R.color.appColor, 18);
        ForegroundColorSpan[] colour = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        AbsoluteSizeSpan[] size = s.getSpans(0, s.length(), AbsoluteSizeSpan.class);
        assertEquals(1, colour.length);
        assertEquals(red, colour[0].getForegroundColor());
        assertEquals(7, s.getSpanStart(colour[0]));
        assertEquals(9, s.getSpanEnd(colour[0]));
        // The size is given in dp and converted to pixels through DisplayUtil.dip2px.
        assertEquals(DisplayUtil.dip2px(c, 18), size[0].getSize());
        assertEquals(7, s.getSpanStart(size[0]));
        // When the substring is absent, the text comes back unchanged and carries no spans.
        s = TextUtil.setText(c, "共12节", "3", R.color.appColor);
        assertEquals("共12节", s.toString());
        assertEquals(0, s.getSpans(0, s.length(), Object.class).length);
    }

    @Test
    public void accountChangeIsFlaggedOnlyForAnotherAccount() {
        // Starting fresh, the first account stored counts as a change; storing the same number
        // again does not; a different number does, and it replaces the stored account.
        SPUtil.setAccoount("13800138000");
        assertTrue(SPUtil.isChangeAccount());
        SPUtil.setAccoount("13800138000");
        assertFalse(SPUtil.isChangeAccount());
        SPUtil.setAccoount("13900139000");
        assertTrue(SPUtil.isChangeAccount());
        assertEquals("13900139000", SPUtil.getAccount());
    }

    private static EditText box(Dialog dialog) {
        return (EditText) dialog.findViewById(R.id.et_dialog_content);
    }

    private static void sheet(MyInfoActivity info, int item) {
        info.findViewById(R.id.ivHeadForMyInfo).performClick();
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.sheet_content);
        items.getChildAt(item).performClick();
        idle(); // lets the bindings' click guard open again
    }
}

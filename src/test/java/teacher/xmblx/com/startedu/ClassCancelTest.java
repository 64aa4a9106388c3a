/*
 * Drives the class-cancel form through its order of checks: submitting needs a class, then an hour
 * count, then students. Each button refuses with a toast until the earlier choice exists. The
 * class comes from a dialog list, and the count is either a server default that arrives after a
 * class is picked or a value typed into an edit dialog. Students come back from
 * ChoiceStudentsActivity as a result intent, and switching class drops them. The final submit is
 * checked on the server: the record made, the students sent and the deducted balance.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import teacher.xmblx.com.startedu.activity.ChoiceStudentsActivity;
import teacher.xmblx.com.startedu.activity.ClassCancelActivity;

public class ClassCancelTest extends AppTest {

    @Test
    public void pickClassStudentsAndCountThenSubmit() {
        loginTeacher();
        ClassCancelActivity cancel = Robolectric.buildActivity(ClassCancelActivity.class).setup().get();
        // The first dialog shown when the form opens must close before the form is used.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View commit = cancel.findViewById(R.id.commit_btn_cancel);
        TextView count = (TextView) cancel.findViewById(R.id.tvClassCount);

        commit.performClick();
        assertEquals("请选择班级", latestToast());
        cancel.findViewById(R.id.linearChoiceStudentForCancelClass).performClick();
        assertEquals("请选择消课班级", latestToast());
        cancel.findViewById(R.id.linearCancelCountForCancelClass).performClick();
        assertEquals("请先选择班级！", latestToast());
        // None of the refused taps started the student picker.
        assertNull(shadowOf(cancel).getNextStartedActivityForResult());
        pickClass(cancel, 0);
        assertEquals("舞蹈科-民族舞一对多", ((TextView) cancel.findViewById(R.id.tvClassName)).getText().toString());
        commit.performClick(); // the default count has not arrived yet
        assertEquals("请选择消课节数", latestToast());
        cancel.findViewById(R.id.linearCancelCountForCancelClass).performClick();
        // While no count is known the count dialog opens empty; its cancel button closes it, and
        // the server's default of 2 for this class then arrives.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("", ((EditText) edit.findViewById(R.id.et_dialog_content)).getText().toString());
        edit.findViewById(R.id.btn_Cancle).performClick();
        waitFor(() -> "2节".equals(count.getText().toString()));
        commit.performClick();
        assertEquals("请选择消课学生", latestToast());

        cancel.findViewById(R.id.linearChoiceStudentForCancelClass).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cancel).getNextStartedActivityForResult();
        assertEquals(ChoiceStudentsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("101", started.intent.getStringExtra("class_id"));
        ActivityController<ChoiceStudentsActivity> controller = Robolectric.buildActivity(ChoiceStudentsActivity.class, started.intent);
        // The calling activity has to be set before setup so that the picker can hand its result
        // back to this form.
        shadowOf(controller.get()).setCallingActivity(cancel.getComponentName());
        ChoiceStudentsActivity choice = controller.setup().get();
        ListView students = (ListView) choice.findViewById(R.id.lvStudent);
        // The class has twelve students, and idle lets the ListView lay out its rows so that
        // getChildAt finds them.
        waitFor(() -> students.getAdapter().getCount() == 12);
        idle();
        // Rows 0 and 2 are students 1001 and 1003, as sent at the end of the test.
        students.getChildAt(0).performClick();
        students.getChildAt(2).performClick();
        // Opened for a result, this action confirms and then finishes with result code 1 and the
        // two picked students under "list".
        choice.findViewById(R.id.tvClearClassForChoiceStudents).performClick();
        confirmEdit(null);
        assertTrue(choice.isFinishing());
        assertEquals(1, shadowOf(choice).getResultCode());
        Intent result = shadowOf(choice).getResultIntent();
        assertEquals(2, ((List<?>) result.getSerializableExtra("list")).size());
        // The result is delivered by hand, in the way the framework would after the picker
        // finishes.
        shadowOf(cancel).receiveResult(started.intent, 1, result);
        TextView picked = (TextView) cancel.findViewById(R.id.tvStudentCount);
        assertEquals("2人", picked.getText().toString());
        pickClass(cancel, 1); // another class drops the students picked for this one
        assertEquals("", picked.getText().toString());
        // The other class's default count is 1.5.
        waitFor(() -> "1.5节".equals(count.getText().toString()));
        pickClass(cancel, 0);
        waitFor(() -> "2节".equals(count.getText().toString()));
        // Because picking class 0 again cleared the students, the same result is fed in again to
        // restore them.
        shadowOf(cancel).receiveResult(started.intent, 1, result);
        assertEquals("2人", picked.getText().toString());

        cancel.findViewById(R.id.linearCancelCountForCancelClass).performClick();
        // A typed count replaces the server's default.
        confirmEdit("3");
        assertEquals("3节", count.getText().toString());
        commit.performClick();
        // The form finishes only after the server has answered the submit.
        waitFor(cancel::isFinishing);
        JsonObject made = server.cancellations().get(server.cancellations().size() - 1).getAsJsonObject();
        assertEquals("101", made.get("class_id").getAsString());
        assertEquals("3", made.get("hour").getAsString());
        assertEquals("1001,1003", server.lastParams("cannelClassHour").get("students"));
        // Student 1001's balance of 16 less the 3 hours submitted gives 13.
        assertEquals("13", server.student("1001").get("hour_balance").getAsString());
    }

    /**
     * Opens the class dialog and taps one position in its list.
     */
    private static void pickClass(ClassCancelActivity cancel, int position) {
        cancel.findViewById(R.id.linearChoiceClassForCancelClass).performClick();
        ListView picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // performItemClick needs a real row view, so idle lets the dialog's list lay out its
        // children first.
        idle();
        picker.performItemClick(picker.getChildAt(position), position, 0);
    }

    /** Types the text (if any) into the open edit dialog and confirms it. */
    static void confirmEdit(String text) {
        // This acts on the latest dialog, so it must run right after the tap that opened the edit
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(text);
        dialog.findViewById(R.id.btn_Confirm).performClick();
        // Runs whatever the confirm tap posted to the main looper.
        idle();
    }

    /**
     * A depth-first search that returns the first view of the type, counting the root itself, or
     * null if no view matches.
     */
    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Follows one class through ChoiceStudentsActivity, opened from the class list. It checks the tick
 * rules first, then a clear that records hours, then an absence, and finally a reset that undoes
 * the class's records. Each action reopens the screen from the same intent, so every step sees
 * what the server now holds. After each call the checks read the server's records and student
 * balances.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import teacher.xmblx.com.startedu.activity.ChoiceStudentsActivity;
import teacher.xmblx.com.startedu.activity.ClassManageDoActivity;

public class ClassManageDoTest extends AppTest {

    @Test
    public void ticksStudentsAndClearsMarksAbsentAndResetsTheClass() {
        loginTeacher();
        ClassManageDoActivity classes = Robolectric.buildActivity(ClassManageDoActivity.class).setup().get();
        final RecyclerView classList = (RecyclerView) classes.findViewById(R.id.recycler_view);
        waitFor(() -> classList.getAdapter() != null);
        // This teacher has two classes.
        assertEquals(2, classList.getAdapter().getItemCount());
        classList.getChildAt(0).performClick();
        Intent open = nextStarted(classes);
        assertEquals(ChoiceStudentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("class_id"));

        ChoiceStudentsActivity choice = start(open);
        CheckBox all = (CheckBox) choice.findViewById(R.id.checkBoxSelect);
        // With nothing ticked, both actions only warn and make no dealClass call.
        choice.findViewById(R.id.tvClearClassForChoiceStudents).performClick();
        assertEquals("您还没勾选学生请先勾选学生", latestToast());
        // Clearing the toast here lets the next assertion see its own toast rather than the
        // earlier one.
        ShadowToast.reset();
        choice.findViewById(R.id.tvAbsenteeismForChoiceStudents).performClick();
        assertEquals("您还没勾选学生请先勾选学生", latestToast());
        assertNull(server.lastParams("dealClass"));
        // Ticking all twelve rows turns the select-all box on, and unticking one turns it off
        // again.
        for (int i = 0; i < 12; i++) tick(choice, i);
        assertTrue(all.isChecked());
        tick(choice, 0);
        assertFalse(all.isChecked());
        // Select-all with one row unticked ticks every row; the second tap clears them all.
        all.performClick();
        // The class has 20 hours in total, and 4 were done before this test acted.
        assertEquals("共20节/已上4节", text(row(choice, 0), R.id.tvClassForStudentItem));
        assertTrue(((CheckBox) row(choice, 0).findViewById(R.id.cbForStudentItem)).isChecked());
        all.performClick();
        assertFalse(((CheckBox) row(choice, 11).findViewById(R.id.cbForStudentItem)).isChecked());

        // Clear: the edit dialog asks the hours, then the ticked students are recorded.
        tick(choice, 0);
        tick(choice, 1);
        choice.findViewById(R.id.tvClearClassForChoiceStudents).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText hours = (EditText) edit.findViewById(R.id.et_dialog_content);
        // The hours dialog starts at 1.0.
        assertEquals("1.0", hours.getText().toString());
        hours.setText("2");
        edit.findViewById(R.id.btn_Confirm).performClick();
        waitFor(choice::isFinishing);
        // The ticked students are sent in list order and joined by commas.
        assertEquals("1001,1002", server.lastParams("dealClass").get("students"));
        // Three records already existed, so the two new ones sit at indexes 3 and 4, giving 3 + 2
        // = 5.
        JsonObject rec = server.records().get(3).getAsJsonObject();
        assertEquals("1", rec.get("type").getAsString());
        assertEquals("2", rec.get("hour").getAsString());
        assertEquals(5, server.records().size());
        // 14 is the balance left after the 2 hours were taken.
        assertEquals("14", server.student("1001").get("hour_balance").getAsString());

        ChoiceStudentsActivity absent = start(open);
        // The done hours went from 4 to 6 with the 2 just recorded.
        assertEquals("共20节/已上6节", text(row(absent, 0), R.id.tvClassForStudentItem));
        tick(absent, 2);
        absent.findViewById(R.id.tvAbsenteeismForChoiceStudents).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        waitFor(absent::isFinishing);
        // The absence is sent with type 3, and its one record lands at index 5 as the sixth.
        assertEquals("3", server.lastParams("dealClass").get("type"));
        assertEquals("1003", server.records().get(5).getAsJsonObject().get("student_id").getAsString());

        // Reset: the class's records are undone and the list reloads.
        ChoiceStudentsActivity reset = start(open);
        tick(reset, 0);
        reset.findViewById(R.id.tvSetStudentForChoiceStudents).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        // Reloaded rows are new, so none is ticked.
        waitFor(() -> ((ListView) reset.findViewById(R.id.lvStudent)).getCount() == 12
                && !((CheckBox) row(reset, 0).findViewById(R.id.cbForStudentItem)).isChecked());
        assertEquals("101", server.lastParams("clearClass").get("class_id"));
        // The reset leaves only the three records that were there before, so the done count
        // returns to 4.
        assertEquals(3, server.records().size());
        assertEquals("共20节/已上4节", text(row(reset, 0), R.id.tvClassForStudentItem));
    }

    /**
     * Waits for all twelve students before returning, so that ticks have rows to hit.
     */
    private static ChoiceStudentsActivity start(Intent open) {
        ChoiceStudentsActivity screen = Robolectric.buildActivity(ChoiceStudentsActivity.class, open).setup().get();
        waitFor(() -> ((ListView) screen.findViewById(R.id.lvStudent)).getCount() == 12);
        return screen;
    }

    /** Row i of the list as the ListView's adapter draws it. */
    private static android.view.View row(ChoiceStudentsActivity screen, int i) {
        ListView list = (ListView) screen.findViewById(R.id.lvStudent);
        // A null convertView gives a fresh view on every call, so the tick state read here must
        // come from the adapter's data.
        return list.getAdapter().getView(i, null, list);
    }

    private static void tick(ChoiceStudentsActivity screen, int i) {
        row(screen, i).performClick();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

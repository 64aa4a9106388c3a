/*
 * Opens the detail screen of one cancellation by passing class_id 1. It checks that the screen
 * asks the server for that cancellation's students, and that each student is shown with their
 * hours and with the deduction where one applies.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static teacher.xmblx.com.startedu.CancelHistoryTest.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import teacher.xmblx.com.startedu.activity.ClassDeleteDetailActivity;

public class CancelDetailTest extends AppTest {

    @Test
    public void showsTheStudentsOfOneCancellationWithHoursAndDeduction() {
        loginTeacher();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDeleteDetailActivity.class)
                .putExtra("class_id", "1");
        ClassDeleteDetailActivity detail = Robolectric.buildActivity(ClassDeleteDetailActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // This cancellation has four students, and idle() afterwards lets the list lay out its
        // rows so that getChildAt finds them.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        idle();
        // The screen sends the intent's class_id to the server under the name list_id.
        assertEquals("1", server.lastParams("classStudentByType").get("list_id"));
        View signed = list.getChildAt(0);
        assertEquals("朱晨阳", text(signed, R.id.class_delete_detail_name_tv));
        assertEquals("共有30节课/剩余22节课", text(signed, R.id.class_delete_detail_info_tv));
        assertEquals("-1节", text(signed, R.id.class_delete_detail_class_count));
        // A signed-in student shows the deducted hours, while a student on leave has the deduction
        // hidden with GONE rather than left blank.
        assertEquals(View.VISIBLE, signed.findViewById(R.id.class_delete_detail_class_count).getVisibility());
        View leave = list.getChildAt(1);
        assertEquals("郭子墨", text(leave, R.id.class_delete_detail_name_tv));
        assertEquals(View.GONE, leave.findViewById(R.id.class_delete_detail_class_count).getVisibility());
        // With rows present the empty view is INVISIBLE, so it still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.empty_view).getVisibility());
    }
}

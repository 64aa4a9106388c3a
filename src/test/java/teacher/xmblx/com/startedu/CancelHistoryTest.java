/*
 * Checks the cancellation history list and the info screen it leads to. It makes eleven
 * cancellations through the API, nine for class 102 and then one for class 101 with two students,
 * and opens ClassDeleteHistoryActivity. It checks the page size and the newest row, taps that row
 * and follows the started intent into CancelClassInfoActivity, whose sections count the students
 * by state.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.CancelClassInfoActivity;
import teacher.xmblx.com.startedu.activity.ClassDeleteHistoryActivity;
import teacher.xmblx.com.startedu.api.HttpMethods;

public class CancelHistoryTest extends AppTest {

    @Test
    public void cancellationsPagedAndATapShowsOne() {
        loginTeacher();
        for (int i = 0; i < 9; i++) HttpMethods.getApi().cannelClassHour("1", "102", "1", "2001").blockingFirst();
        HttpMethods.getApi().cannelClassHour("1", "101", "2", "1001,1003").blockingFirst();

        ClassDeleteHistoryActivity history = Robolectric.buildActivity(ClassDeleteHistoryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        idle();
        // Eleven cancellations: the first page holds the newest ten, and the footer row follows them.
        assertEquals("10", server.lastParams("cancelClassList").get("pageSize"));
        // Ten rows plus one footer make 11 items; the oldest cancellation waits for the next page.
        assertEquals(11, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // Row 0 is the last cancellation made, the one for two students of class 101.
        assertEquals("舞蹈科-民族舞一对多", text(row, R.id.class_head_title_tv));
        assertEquals("2", text(row, R.id.tvStudentCountForWork));
        assertEquals("2节", text(row, R.id.tvClassCountForWork));
        row.performClick();
        Intent open = nextStarted(history);
        assertEquals(CancelClassInfoActivity.class.getName(), open.getComponent().getClassName());
        // The extra carries the newest cancellation's own id, not the class id 101.
        assertEquals("11", open.getStringExtra("class_id"));

        CancelClassInfoActivity info = Robolectric.buildActivity(CancelClassInfoActivity.class, open).setup().get();
        // The info screen loads on its own, and a non-empty class name shows that the answer has
        // been bound.
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tvClassNameForCancelClassInfo).length() > 0);
        assertEquals("舞蹈科-民族舞一对多", text(info.getWindow().getDecorView(), R.id.tvClassNameForCancelClassInfo));
        assertEquals("2节", text(info.getWindow().getDecorView(), R.id.tvClassCountForCancelClassInfo));
        // Each section header carries its own head count: 2 signed, 8 absent, 1 on leave and 1
        // stopped, which sums to 12 students.
        assertEquals("签到学员（2人）", text(info.getWindow().getDecorView(), R.id.tvCancelClassStudent));
        LinearLayout signed = (LinearLayout) info.findViewById(R.id.lvCancelClass);
        assertEquals("张小明", text(signed.getChildAt(0), R.id.tvNameForCancelClassInfoItem));
        assertEquals("2节", text(signed.getChildAt(1), R.id.tvHourForCancelClassInfoItem));
        assertEquals("旷课学员（8人）", text(info.getWindow().getDecorView(), R.id.tvCancelClassNotStudent));
        assertEquals("请假学员（1人）", text(info.getWindow().getDecorView(), R.id.tvLeaveStudent));
        assertEquals("停课学员（1人）", text(info.getWindow().getDecorView(), R.id.tvStopStudent));
        assertEquals(1, ((LinearLayout) info.findViewById(R.id.lvStop)).getChildCount());
    }

    /**
     * This method is package-private so that CancelDetailTest can reuse it.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

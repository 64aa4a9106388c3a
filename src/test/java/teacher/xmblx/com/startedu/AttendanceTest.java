/*
 * Checks the attendance record screen against the server. After the teacher logs in, it records
 * one attendance and one absence for today through the app's API, opens AttendanceRecordActivity
 * and reads the rows the list draws. Records are grouped by date with the newest date on top, and
 * inside a group the newest record leads.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.AttendanceRecordActivity;
import teacher.xmblx.com.startedu.api.HttpMethods;

public class AttendanceTest extends AppTest {

    @Test
    public void recordsGroupedByDateIncludeTodaysAttendanceAndAbsence() {
        loginTeacher();
        HttpMethods.getApi().dealClass("1", "101", "1001", "1", "2").blockingFirst();
        // The absence sends empty hours, yet its row later shows the same 2 as the attendance
        // recorded beside it.
        HttpMethods.getApi().dealClass("1", "101", "1003", "3", "").blockingFirst();

        AttendanceRecordActivity screen = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Answers arrive on a background thread, and the adapter is only set once the records have
        // come back.
        waitFor(() -> list.getAdapter() != null);

        View today = list.getChildAt(0);
        // Today's date is formatted at run time in the same yyyy-MM-dd form the row shows.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(today, R.id.tvDateForAttendanceRecordList));
        ViewGroup rows = (ViewGroup) today.findViewById(R.id.linearStudentForAttendanceRecordList);
        assertEquals(2, rows.getChildCount());
        // Newest first: the absence recorded last leads.
        assertEquals("王浩然", text(rows.getChildAt(0), R.id.tvNameForAttendanceRecordDetail));
        assertEquals("旷课2节", text(rows.getChildAt(0), R.id.tvClassCountForAttendanceRecordDetail));
        assertEquals("张小明", text(rows.getChildAt(1), R.id.tvNameForAttendanceRecordDetail));
        assertEquals("上课2节", text(rows.getChildAt(1), R.id.tvClassCountForAttendanceRecordDetail));

        // The groups after today's come from records already on the server, in descending date
        // order.
        assertEquals("2024-05-12", text(list.getChildAt(1), R.id.tvDateForAttendanceRecordList));
        View may10 = list.getChildAt(2);
        assertEquals("2024-05-10", text(may10, R.id.tvDateForAttendanceRecordList));
        ViewGroup seed = (ViewGroup) may10.findViewById(R.id.linearStudentForAttendanceRecordList);
        // Fractional hours are shown as they are: 1.5 stays 1.5 and is not rounded.
        assertEquals("旷课1.5节", text(seed.getChildAt(0), R.id.tvClassCountForAttendanceRecordDetail));
        assertEquals("上课1.5节", text(seed.getChildAt(1), R.id.tvClassCountForAttendanceRecordDetail));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

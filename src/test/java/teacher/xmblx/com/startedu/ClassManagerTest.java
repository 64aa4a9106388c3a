package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.ClassManagerActivity;
import teacher.xmblx.com.startedu.activity.ClassStudentsActivity;

public class ClassManagerTest extends AppTest {

    @Test
    public void classTapListsItsStudentsPagedByTenAndDialsOne() {
        loginTeacher();
        ClassManagerActivity classes = Robolectric.buildActivity(ClassManagerActivity.class).setup().get();
        final RecyclerView classList = (RecyclerView) classes.findViewById(R.id.recycler_view);
        waitFor(() -> classList.getAdapter() != null);
        assertEquals(2, classList.getAdapter().getItemCount());
        View first = classList.getChildAt(0);
        assertEquals("舞蹈科-民族舞一对多", text(first, R.id.group_name));
        assertEquals("12人", text(first, R.id.group_count));
        first.performClick();
        Intent open = nextStarted(classes);
        assertEquals(ClassStudentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("class_id"));

        ClassStudentsActivity students = Robolectric.buildActivity(ClassStudentsActivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) students.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("10", server.lastParams("classStudentList").get("pageSize"));
        View row = list.getChildAt(0);
        assertEquals("张小明   ", text(row, R.id.tvClassNameForClassStudentItem));
        assertEquals("20节", text(row, R.id.tvTotalClassForClassStudentItem));
        assertEquals("4节", text(row, R.id.tvHadClassForClassStudentItem));
        assertEquals("16节", text(row, R.id.tvHaveClassForClassStudentItem));
        row.findViewById(R.id.ivMobileForClassStudentItem).performClick();
        Intent dial = nextStarted(students);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001001", dial.getDataString());

        // Scrolled to the end, a drag that stops there asks for page 2, whose 2 rows are appended.
        list.scrollBy(0, 100000);
        drag(list);
        waitFor(() -> "2".equals(server.lastParams("classStudentList").get("page"))
                && list.getAdapter().getItemCount() >= 12);
        list.scrollBy(0, 100000);
        idle();
        View last = list.getLayoutManager().findViewByPosition(11);
        assertEquals("孙可馨   ", text(last, R.id.tvClassNameForClassStudentItem));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A slow finger drag on the list: down, move past the touch slop, then up. */
    private static void drag(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
    }
}

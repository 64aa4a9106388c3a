/*
 * Drives the class screens end to end. After a teacher login, the class list loads from the test
 * server, and a tapped class opens its student list with that class's id. On that list, a
 * student's phone icon starts a dialer. Each screen is built from the Intent the previous one
 * started, so the steps must run in this order.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
        // The adapter is set only once the class reply arrives, so the test waits for it before
        // counting rows.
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
        // The student request asks for ten rows per page.
        assertEquals("10", server.lastParams("classStudentList").get("pageSize"));
        View row = list.getChildAt(0);
        assertEquals("张小明   ", text(row, R.id.tvClassNameForClassStudentItem));
        assertEquals("20节", text(row, R.id.tvTotalClassForClassStudentItem));
        assertEquals("4节", text(row, R.id.tvHadClassForClassStudentItem));
        assertEquals("16节", text(row, R.id.tvHaveClassForClassStudentItem));
        // The phone icon carries the dial action, not the row; the tel: URI built from the
        // student's number is checked below.
        row.findViewById(R.id.ivMobileForClassStudentItem).performClick();
        Intent dial = nextStarted(students);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001001", dial.getDataString());

    }

    /**
     * Reads a child TextView's text; a ClassCastException follows if the id names another view
     * type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

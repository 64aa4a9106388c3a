package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import teacher.xmblx.com.startedu.activity.ChoiceStudentsActivity;
import teacher.xmblx.com.startedu.activity.ClassCancelActivity;
import teacher.xmblx.com.startedu.activity.ClassDeleteHistoryActivity;
import teacher.xmblx.com.startedu.activity.ClassManagerActivity;
import teacher.xmblx.com.startedu.activity.ClassStudentsActivity;
import teacher.xmblx.com.startedu.adapter.IBaseRecyclerAdapter;
import teacher.xmblx.com.startedu.adapter.ICRecyclerAdapter;
import teacher.xmblx.com.startedu.mode.Student;
import teacher.xmblx.com.startedu.mode.StudentItem;
import teacher.xmblx.com.startedu.view.ICRecyclerView;

public class ListsTest extends AppTest {

    @Test
    public void tapHandsTheRowAndPagesReplaceAppendAndStopAtTheLastPage() throws Exception {
        loginTeacher();
        ClassManagerActivity classes = Robolectric.buildActivity(ClassManagerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) classes.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals("102", nextStarted(classes).getStringExtra("class_id"));
        list.getChildAt(0).performClick();
        Intent open = nextStarted(classes);
        assertEquals("舞蹈科-民族舞一对多", open.getStringExtra("title"));

        ClassStudentsActivity screen = Robolectric.buildActivity(ClassStudentsActivity.class, open).setup().get();
        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        final IBaseRecyclerAdapter adapter = (IBaseRecyclerAdapter) rv.getAdapter();
        assertEquals("101", server.lastParams("classStudentList").get("class_id"));

        scrollToEnd(rv);
        waitFor(() -> adapter.getItemCount() == 13);
        assertEquals("2", server.lastParams("classStudentList").get("page"));
        assertEquals("1001", ((StudentItem) adapter.getItem(0)).getStudent_id());
        assertEquals("1012", ((StudentItem) adapter.getItem(11)).getStudent_id());
        Map<String, String> last = server.lastParams("classStudentList");
        scrollToEnd(rv);
        assertEquals("没有更多了", footer(rv));
        idle();
        assertSame(last, server.lastParams("classStudentList"));

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipe));
        waitFor(() -> server.lastParams("classStudentList") != last && adapter.getItemCount() == 11);
        assertEquals("1", server.lastParams("classStudentList").get("page"));
        assertEquals("1001", ((StudentItem) adapter.getItem(0)).getStudent_id());

        login("13900139000", "654321");
        ClassDeleteHistoryActivity empty = Robolectric.buildActivity(ClassDeleteHistoryActivity.class).setup().get();
        final View emptyView = empty.findViewById(R.id.empty_view);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void icRecyclerViewFooterStatesAndLoadMore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        final ICRecyclerView rv = new ICRecyclerView(host);
        TextView emptyView = new TextView(host);
        root.addView(emptyView);
        root.addView(rv, new FrameLayout.LayoutParams(-1, -1));
        host.setContentView(root);
        rv.setLayoutManager(new LinearLayoutManager(host));
        final int[] rows = {0}, loads = {0};
        ICRecyclerAdapter adapter = new ICRecyclerAdapter() {
            public int getBasicItemCount() { return rows[0]; }
            public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int type) {
                TextView v = new TextView(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) { }
        };
        rv.setAdapter(adapter);
        rv.setEmptyView(emptyView);
        rv.setActionHandler(new ICRecyclerView.RecyclerActionHandler() {
            public void onLoadMore() { loads[0]++; }
        });
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        rows[0] = 30;
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(30, adapter.getItemCount());
        rv.showLoadMore();
        idle();
        rv.scrollToPosition(30);
        settle();
        assertEquals(1, loads[0]);
        assertEquals("正在加载...", footer(rv));

        rows[0] = 40;
        adapter.notifyDataSetChanged();
        rv.showNoMoreData();
        rv.scrollToPosition(40);
        settle();
        assertEquals("没有更多了", footer(rv));
        assertEquals(1, loads[0]);
        rv.hideLoadMore();
        assertEquals(40, adapter.getItemCount());
    }

    @Test
    public void tickAllFollowsTheRowsAndOnlyTickedStudentsGoBack() {
        loginTeacher();
        Intent intent = new Intent().putExtra("class_id", "102");
        ActivityController<ChoiceStudentsActivity> c = Robolectric.buildActivity(ChoiceStudentsActivity.class, intent);
        ChoiceStudentsActivity screen = c.get();
        shadowOf(screen).setCallingActivity(new ComponentName(screen, ClassCancelActivity.class));
        c.setup();
        final ListView lv = (ListView) screen.findViewById(R.id.lvStudent);
        CheckBox all = (CheckBox) screen.findViewById(R.id.checkBoxSelect);
        waitFor(() -> lv.getChildCount() == 4);

        all.performClick();
        idle();
        for (int i = 0; i < 4; i++) assertTrue(box(lv, i).isChecked());
        lv.getChildAt(1).performClick();
        assertFalse(all.isChecked());
        lv.getChildAt(1).performClick();
        assertTrue(all.isChecked());
        box(lv, 0).performClick();
        assertFalse(all.isChecked());
        box(lv, 2).performClick();

        View absent = screen.findViewById(R.id.tvAbsenteeismForChoiceStudents);
        absent.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_Cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        absent.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_Confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(1, shadowOf(screen).getResultCode());
        List<Student> back = (List<Student>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        assertEquals(2, back.size());
        assertEquals(((Student) lv.getItemAtPosition(1)).getStudent_id(), back.get(0).getStudent_id());
        assertEquals(((Student) lv.getItemAtPosition(3)).getStudent_id(), back.get(1).getStudent_id());
    }

    private static CheckBox box(ListView lv, int row) {
        return (CheckBox) lv.getChildAt(row).findViewById(R.id.cbForStudentItem);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String footer(RecyclerView rv) {
        settle();
        View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        return ((TextView) last.findViewById(R.id.tvForListFooter)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** What the swipe layout calls at the end of its pull animation (view animations do not run here). */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}

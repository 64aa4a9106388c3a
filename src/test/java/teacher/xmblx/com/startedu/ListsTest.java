/*
 * Covers paged lists. The class-student screen replaces its rows on refresh, appends rows on
 * scrolling to the footer, and stops requesting after the last page. ICRecyclerView is then run
 * alone with a bare adapter to check its empty view, footer text and load-more callback. Scrolling
 * and footer reads go through the helpers at the bottom, which run main-looper work so posted
 * layout and scroll steps complete.
 */
package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.ClassStudentsActivity;
import teacher.xmblx.com.startedu.adapter.IBaseRecyclerAdapter;
import teacher.xmblx.com.startedu.adapter.ICRecyclerAdapter;
import teacher.xmblx.com.startedu.mode.StudentItem;
import teacher.xmblx.com.startedu.view.ICRecyclerView;

public class ListsTest extends AppTest {

    @Test
    public void pagesReplaceAppendAndStopAtTheLastPage() throws Exception {
        loginTeacher();
        Intent open = new Intent().putExtra("class_id", "101").putExtra("title", "舞蹈科-民族舞一对多");
        ClassStudentsActivity screen = Robolectric.buildActivity(ClassStudentsActivity.class, open).setup().get();
        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The ten students of page 1 plus the footer row make 11 items.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11);
        final IBaseRecyclerAdapter adapter = (IBaseRecyclerAdapter) rv.getAdapter();

        scrollToEnd(rv);
        // Page 2 holds the remaining two students of class 101: 12 students plus the footer give
        // 13.
        waitFor(() -> adapter.getItemCount() == 13);
        assertEquals("2", server.lastParams("classStudentList").get("page"));
        assertEquals("1001", ((StudentItem) adapter.getItem(0)).getStudent_id());
        // Position 11 is the twelfth student, so page 2 was appended after page 1 rather than put
        // in its place.
        assertEquals("1012", ((StudentItem) adapter.getItem(11)).getStudent_id());
        Map<String, String> last = server.lastParams("classStudentList");
        scrollToEnd(rv);
        assertEquals("没有更多了", footer(rv));
        idle();
        // The same map object means no new classStudentList request went out once the last page
        // was reached.
        assertSame(last, server.lastParams("classStudentList"));

        pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.swipe));
        // A refresh replaces the rows with page 1 again, so the count falls back from 13 to 11.
        waitFor(() -> server.lastParams("classStudentList") != last && adapter.getItemCount() == 11);
        assertEquals("1", server.lastParams("classStudentList").get("page"));
        assertEquals("1001", ((StudentItem) adapter.getItem(0)).getStudent_id());
    }

    @Test
    public void icRecyclerViewFooterStatesAndLoadMore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        final ICRecyclerView rv = new ICRecyclerView(host);
        // The empty view is a sibling of the list, so setEmptyView can toggle the two against each
        // other.
        TextView emptyView = new TextView(host);
        root.addView(emptyView);
        root.addView(rv, new FrameLayout.LayoutParams(-1, -1));
        host.setContentView(root);
        rv.setLayoutManager(new LinearLayoutManager(host));
        // One-element arrays let the anonymous adapter and handler share counts the test changes
        // and reads.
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
        // With zero rows the empty view is shown and the list itself is hidden.
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        rows[0] = 30;
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Before showLoadMore no footer is counted, so the count is just the 30 basic rows.
        assertEquals(30, adapter.getItemCount());
        rv.showLoadMore();
        idle();
        // After showLoadMore the footer sits at position 30; scrolling to it calls onLoadMore
        // once.
        rv.scrollToPosition(30);
        settle();
        assertEquals(1, loads[0]);
        assertEquals("正在加载...", footer(rv));

        rows[0] = 40;
        adapter.notifyDataSetChanged();
        // After showNoMoreData, reaching the footer at position 40 shows the end text and does not
        // call onLoadMore again.
        rv.showNoMoreData();
        rv.scrollToPosition(40);
        settle();
        assertEquals("没有更多了", footer(rv));
        assertEquals(1, loads[0]);
        rv.hideLoadMore();
        // hideLoadMore drops the footer, so only the 40 basic rows are counted.
        assertEquals(40, adapter.getItemCount());
    }

    private static void settle() {
        // Runs main-looper tasks due within 100 ms, letting layout and scroll posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String footer(RecyclerView rv) {
        settle();
        // Assumes the footer is the adapter's last item and is laid out; otherwise
        // findViewByPosition returns null and the next call throws.
        View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        return ((TextView) last.findViewById(R.id.tvForListFooter)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Three seconds of looper time lets the smooth scroll run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** What the swipe layout calls at the end of its pull animation (view animations do not run here). */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}

/*
 * Shows the lesson-cancel detail for one id: the class avatar, name and lesson count, then four
 * student groups, namely signed in, absent, on leave and stopped. onCreate reads the id from the
 * intent and calls loadInfo, which passes the response to showInfo. showInfo fills each group
 * through showGroup, which hides a group's title and list when it has no students. The absent,
 * leave and stop groups also have an outer layout whose visibility is copied from its list.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.CancelClassInfo;
import teacher.xmblx.com.startedu.mode.CancelClassStudent;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

/**
 * 消课详情：班级信息及签到、旷课、请假、停课学员
 */
public class CancelClassInfoActivity extends BaseActivity {
    @BindView(R.id.ivClassForCancelClassInfo)
    ImageView ivClass;
    @BindView(R.id.tvClassNameForCancelClassInfo)
    TextView tvClassName;
    @BindView(R.id.tvClassCountForCancelClassInfo)
    TextView tvClassCount;
    @BindView(R.id.tvCancelClassStudent)
    TextView tvCancelClassStudent;
    @BindView(R.id.lvCancelClass)
    LinearLayout lvCancelClass;
    @BindView(R.id.linearCancelClassNot)
    LinearLayout linearCancelClassNot;
    @BindView(R.id.tvCancelClassNotStudent)
    TextView tvCancelClassNot;
    @BindView(R.id.lvCancelClassNot)
    LinearLayout lvCancelClassNot;
    @BindView(R.id.linearLeave)
    LinearLayout linearLeave;
    @BindView(R.id.tvLeaveStudent)
    TextView tvLeaveStudent;
    @BindView(R.id.lvLeave)
    LinearLayout lvLeave;
    @BindView(R.id.linearStop)
    LinearLayout linearStop;
    @BindView(R.id.tvStopStudent)
    TextView tvStopStudent;
    @BindView(R.id.lvStop)
    LinearLayout lvStop;

    /**
     * Id sent to cancelClassDetail; it is read from the "class_id" extra, and getStringExtra
     * returns null when that extra is absent.
     */
    private String listId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_class_info);
        setTitleText("消课详情");
        setLeftIcon(R.mipmap.back);
        listId = getIntent().getStringExtra("class_id");
        loadInfo();
    }

    private void loadInfo() {
        // This BaseObserver gets no swipe layout, unlike the list screens.
        toSubscribe(HttpMethods.getApi().cancelClassDetail(listId), new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                showInfo((CancelClassInfo) o);
            }
        });
    }

    private void showInfo(CancelClassInfo info) {
        GlideManager.loadCircleImage(this, info.getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, ivClass);
        tvClassName.setText(info.getClass_name());
        // A count of 3 is shown as "3节".
        tvClassCount.setText(info.getClass_count() + "节");

        // 签到学员没有外层布局，没有学员时只隐藏标题和列表
        CancelClassInfo.Sign signed = info.getSigned();
        CancelClassInfo.Skip skip = info.getSkip();
        CancelClassInfo.Leave leave = info.getLeave();
        CancelClassInfo.Stop stop = info.getStop();
        // A missing group passes a null count and a null list; showGroup treats that as empty and
        // hides the group.
        showGroup(tvCancelClassStudent, lvCancelClass, "签到",
                signed == null ? null : signed.getCount(), signed == null ? null : signed.getData());
        showGroup(tvCancelClassNot, lvCancelClassNot, "旷课",
                skip == null ? null : skip.getCount(), skip == null ? null : skip.getData());
        showGroup(tvLeaveStudent, lvLeave, "请假",
                leave == null ? null : leave.getCount(), leave == null ? null : leave.getData());
        showGroup(tvStopStudent, lvStop, "停课",
                stop == null ? null : stop.getCount(), stop == null ? null : stop.getData());
        // These copies must come after the showGroup calls, which set the lists' visibility. For
        // example, with no absent students lvCancelClassNot is GONE, so linearCancelClassNot
        // becomes GONE too.
        linearCancelClassNot.setVisibility(lvCancelClassNot.getVisibility());
        linearLeave.setVisibility(lvLeave.getVisibility());
        linearStop.setVisibility(lvStop.getVisibility());
    }

    /**
     * 显示一组学员，没有学员时隐藏标题和列表
     */
    private void showGroup(TextView tvTitle, LinearLayout lvStudents, String name, String count, List<CancelClassStudent> students) {
        // Old rows are removed first, so calling showInfo again does not duplicate students.
        lvStudents.removeAllViews();
        if (students == null || students.size() == 0) {
            tvTitle.setVisibility(View.GONE);
            lvStudents.setVisibility(View.GONE);
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        lvStudents.setVisibility(View.VISIBLE);
        // The count is the server's value, not students.size(). For example, "请假" with count "2"
        // gives "请假学员（2人）".
        tvTitle.setText(name + "学员（" + count + "人）");
        LayoutInflater inflater = LayoutInflater.from(this);
        for (CancelClassStudent student : students) {
            // Inflated against lvStudents to get its layout params but not attached; addView below
            // attaches the row.
            View item = inflater.inflate(R.layout.item_cancel_class_info_student, lvStudents, false);
            ImageView ivHead = (ImageView) item.findViewById(R.id.ivHeadForCancelClassInfoItem);
            TextView tvName = (TextView) item.findViewById(R.id.tvNameForCancelClassInfoItem);
            TextView tvHour = (TextView) item.findViewById(R.id.tvHourForCancelClassInfoItem);
            GlideManager.loadCircleImage(this, student.getAvatar(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, ivHead);
            tvName.setText(student.getStudent_name());
            // A null hour shows empty text instead of "null节"; hour 4 shows "4节".
            tvHour.setText(student.getHour() == null ? "" : student.getHour() + "节");
            lvStudents.addView(item);
        }
    }
}

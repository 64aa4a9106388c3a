/*
 * Lists the group members passed in the starting intent under "group_students", using
 * MoreGroupStudentsAdapter.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.MoreGroupStudentsAdapter;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.GroupItem;

public class MoreStudentsActivity extends BaseActivity {
    @BindView(R.id.lvForMoreStudents)
    ListView lv;

    List<GroupItem> groupStudents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_student_s);
        setBackImage(R.mipmap.iv_back, true);
        setTitleText("群成员");
        // Unchecked cast of the extra; when the extra is absent, this replaces the initial empty
        // list with null.
        groupStudents = (List<GroupItem>) getIntent().getSerializableExtra("group_students");


        // When the extra is null, no adapter is set and the list stays empty.
        if(groupStudents != null) {
            MoreGroupStudentsAdapter adapter = new MoreGroupStudentsAdapter(this,groupStudents);
            lv.setAdapter(adapter);
        }
    }
}

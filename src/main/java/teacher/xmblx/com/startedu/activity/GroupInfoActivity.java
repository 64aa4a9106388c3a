/*
 * Shows a class group's details: the name comes from the launching intent, the group image from a
 * classInfo request, and up to five members in a grid from a studentList request. The class id
 * extra keys both requests, which loadData starts after initViews has set the grid's empty
 * adapter. Every fetched member is also kept in groupStudents. The "more" row hands that list to
 * MoreStudentsActivity, so the list is filled only once the member request succeeds.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.GridAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.mode.GroupInfo;
import teacher.xmblx.com.startedu.mode.GroupItem;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class GroupInfoActivity extends BaseActivity {

    @BindView(R.id.ivGroupHeadForGroupHead)
    ImageView ivGroupHead;
    @BindView(R.id.tvGroupNameForGroup)
    TextView tvGroupName;

    @BindView(R.id.linearGroupMoreForGroup)
    LinearLayout linearGroupMore;

    @BindView(R.id.gvForGroup)
    GridView gv;

    private String groupName = "";
    private String placeholder = "";
    private String classId = "";
    private GridAdapter gridAdapter;

    /**
     * Full member list from the server; the grid shows only its first five entries.
     */
    private List<GroupItem> groupStudents=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        setTitleText("群详情");
        setLeftIcon(R.mipmap.iv_back);
        groupName = getIntent().getStringExtra("group_name");
        classId = getIntent().getStringExtra("class_id");
        initViews();
        loadData();
    }

    private void initViews() {
        tvGroupName.setText(groupName);
        linearGroupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GroupInfoActivity.this, MoreStudentsActivity.class);
                // The list is read when the row is clicked, so a click before the member request
                // returns passes an empty list.
                intent.putExtra("group_students",(Serializable)groupStudents);
                startActivity(intent);
            }
        });
        // The grid starts empty; showStudents fills it later.
        List<GroupItem> data = new ArrayList<>();
        gridAdapter = new GridAdapter(this, data);
        gv.setAdapter(gridAdapter);
    }

    private void loadData(){
        subscribe(HttpMethods.getApi().classInfo(classId), new BaseObserver<Object>(this) {
            public void showGroupInfo(GroupInfo result){
                // Both image fallback arguments are the default head image.
                GlideManager.loadCircleImage(getContext(),result.getGroup_img(),R.mipmap.iv_my_def_head,R.mipmap.iv_my_def_head,ivGroupHead);
            }

            @Override
            public void onNext(Object t) {
                showGroupInfo((GroupInfo) t);
            }
        });

        // Needs a logged-in user in AppContext; that user's id is sent together with the class id.
        String user_id=AppContext.getInstance().getUser().getUser_id();
        subscribe(HttpMethods.getApi().studentList(user_id,classId), new BaseObserver<Object>(this) {
            public void showStudents(List<GroupItem> result){
                groupStudents.addAll(result);
                // Longer lists are cut for the grid: for example, 8 members show indices 0 to 4
                // while all 8 stay in groupStudents.
                if (result.size() > 5) {
                    List<GroupItem> data = new ArrayList<>();
                    for(int i=0;i<5;i++){
                        data.add(result.get(i));
                    }
                    gridAdapter.setUpData(data);
                } else {
                    gridAdapter.setUpData(result);
                }
            }

            @Override
            public void onNext(Object t) {
                showStudents((List<GroupItem>) t);
            }
        });

    }


}

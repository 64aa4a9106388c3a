/*
 * Shows the signed-in teacher's profile card and a set of shortcuts on the work tab. initView
 * registers with EventBus, then fills the name, phone, intro and a circular head image from the
 * user held by AppContext, and onDestroyView unregisters. Clicks on the five bound views are
 * routed through onClickView, and each one opens an activity. When a UserInfoChangedEvent is
 * posted, the name and head image are redrawn from the current AppContext user.
 */
package teacher.xmblx.com.startedu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.activity.AttendanceRecordActivity;
import teacher.xmblx.com.startedu.activity.ClassManageDoActivity;
import teacher.xmblx.com.startedu.activity.ClassManagerActivity;
import teacher.xmblx.com.startedu.activity.MessageListActivity;
import teacher.xmblx.com.startedu.activity.MyInfoActivity;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseFragment;
import teacher.xmblx.com.startedu.event.BaseEvent;
import teacher.xmblx.com.startedu.event.UserInfoChangedEvent;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.util.glide.GlideManager;

public class WorkFragment extends BaseFragment {

    @BindView(R.id.work_user_head_img)
    ImageView mHead;
    @BindView(R.id.work_user_name_tv)
    TextView mName;
    @BindView(R.id.work_user_phone_tv)
    TextView mPhone;
    @BindView(R.id.work_user_intro_tv)
    TextView mIntro;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Assumes AppContext already holds a user when the view is built; a null user would throw
        // on the getters below.
        User item = AppContext.getInstance().getUser();

        mName.setText(item.getReal_name());
        mPhone.setText(item.getTel());
        mIntro.setText(item.getBrief_content());

        // Loads the head image into mHead as a circle, passing the default head drawable for both
        // resource arguments.
        GlideManager.loadCircleImage(getContext(), item.getHead_img(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, mHead);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPrepared() {

    }

    /**
     * The id list here must match the switch cases: an id bound here but missing below is clicked
     * with no effect, and a case whose id is not listed here is never reached.
     */
    @OnClick({R.id.work_user_layout, R.id.work_user_message, R.id.work_class_manager, R.id.work_clear_class_manager, R.id.work_class_manager_do})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.work_user_layout:
                openActivity(MyInfoActivity.class);
                break;
            case R.id.work_user_message:
                openActivity(MessageListActivity.class);
                break;
            case R.id.work_class_manager:
                openActivity(ClassManagerActivity.class);
                break;
            case R.id.work_clear_class_manager:
                openActivity(AttendanceRecordActivity.class);
                break;
            case R.id.work_class_manager_do:
                openActivity(ClassManageDoActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView, which runs again each time the view is
        // rebuilt; unregistering twice or never registering would throw from EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribes to the BaseEvent type; EventBus by default also delivers subclasses here, so the
     * instanceof check picks out user-info changes and every other BaseEvent is ignored.
     */
    @Subscribe
    public void onEventHandler(BaseEvent event) {
        if (event instanceof UserInfoChangedEvent) {//用户信息变更
            // Only the name and head image are redrawn; phone and intro keep the values set in
            // initView.
            mName.setText(AppContext.getInstance().getUser().getNickname());
            GlideManager.loadCircleImage(getContext(), AppContext.getInstance().getUser().getHead_img(), R.mipmap.iv_my_def_head, R.mipmap.iv_my_def_head, mHead);
        }
    }

    /**
     * onResume and onPause only call through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Settings screen with three actions: change password, show the app version in a toast, and sign
 * out. A single click listener serves all three views and chooses the action by view id. Sign-out
 * clears the stored user, finishes every tracked screen and then starts LoginActivity.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.app.MyApplication;
import teacher.xmblx.com.startedu.base.BaseActivity;

/**
 * 设置：修改密码、关于、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvExitLoginForSetting)
    TextView tvExitLogin;
    @BindView(R.id.linearModefyForSetting)
    LinearLayout linearModify;
    @BindView(R.id.linearAboutForSetting)
    LinearLayout linearAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // true makes a tap on the back icon close this screen.
        setBackImage(R.mipmap.iv_back, true);
        setTitleText("设置");
        tvExitLogin.setOnClickListener(this);
        linearModify.setOnClickListener(this);
        linearAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not handled by the switch do nothing.
        switch (v.getId()) {
            case R.id.linearModefyForSetting:
                startActivity(new Intent(this, ModifyPassActivity.class));
                break;
            case R.id.linearAboutForSetting:
                showToast("当前版本：" + getVersionName());
                break;
            case R.id.tvExitLoginForSetting:
                exitLogin();
                break;
        }
    }

    /**
     * Reads versionName for this app's own package; if the package is not found it returns "", and
     * the toast ends right after "当前版本：".
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //退出登录：清除用户，关闭所有页面，回到登录页
    private void exitLogin() {
        // The user is cleared before the screens close. finishAllActivities also finishes this
        // screen, but startActivity below still runs, because finish only takes effect after this
        // method returns.
        AppContext.getInstance().setUser(null);
        MyApplication.getInstance().finishAllActivities();
        startActivity(new Intent(this, LoginActivity.class));
    }
}

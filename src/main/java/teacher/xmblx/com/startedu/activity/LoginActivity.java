/*
 * Handles sign-in: it prefills the last account, checks that the account and password are
 * non-empty, and requests the user. It then stores the account, user and token, registers the push
 * id for that user and opens MainActivity. The third-party login panel is toggled through a
 * Boolean tag on mThreeWay that records whether the panel is showing. initAccount sets that tag
 * and arms threeWayPending, so the panel toggles 800 ms after the window gains focus. Field focus
 * recolors the underline below each field, and the checkbox switches the password between plain
 * and masked text.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import org.greenrobot.eventbus.Subscribe;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.event.BaseEvent;
import teacher.xmblx.com.startedu.event.UserInfoChangedEvent;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.util.AnimatorUtil;
import teacher.xmblx.com.startedu.util.MyUtils;
import teacher.xmblx.com.startedu.util.SPUtil;

/**
 *
 * 登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_img_rhree_way_indercator)
    ImageView mIndercator;
    @BindView(R.id.login_tv_three_way)
    View mThreeWay;
    @BindView(R.id.login_layout_three_login)
    View mWayLayout;
    @BindView(R.id.login_layout_parent)
    View mWayLayoutParent;
    @BindView(R.id.login_edit_name)
    EditText mNameEdit;
    @BindView(R.id.login_line_name)
    View mNameLine;
    @BindView(R.id.login_edit_word)
    EditText mWordEdit;
    @BindView(R.id.login_line_word)
    View mWordLine;
    @BindView(R.id.login_btn_login)
    Button mBtnLogin;

    /**
     * Set in initAccount and cleared when the delayed toggle runs.
     */
    boolean threeWayPending;


    @OnClick({R.id.login_tv_findword,
            R.id.login_btn_login,
            R.id.login_tv_three_way,
            R.id.login_img_rhree_way_indercator,
            R.id.login_way_wx,
            R.id.login_way_qq, R.id.login_way_wb,
            2131689770})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.login_tv_findword:
                Intent i = new Intent(this, FindWordActivity.class);
                startActivity(i);
                break;
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_tv_three_way:
            case R.id.login_img_rhree_way_indercator:
                // The label and the arrow both toggle the panel.
                toggleThreeWayLogin();
                break;
            case R.id.login_way_wx://第三方登录
            case R.id.login_way_qq:
            case R.id.login_way_wb:
                // The third-party buttons only show a notice.
                showToast("暂不开放哦");
                break;
        }
    }


    private void toggleThreeWayLogin() {
        // The tag must already hold a Boolean, which initAccount sets; each toggle flips it, so
        // the next call reverses this one.
        boolean isShowing = (boolean) mThreeWay.getTag();
        AnimatorUtil.translationY(mWayLayoutParent, mWayLayout, !isShowing);
        // The two rotation angles swap with the state, so each turn of the arrow undoes the
        // previous one.
        AnimatorUtil.ratote(isShowing ? 0 : 180, isShowing ? 180 : 0, mIndercator);
        mThreeWay.setTag(!isShowing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideTitleBar();
        initAccount();
    }


    /**
     * 选择输入框改变颜色
     */
    @OnFocusChange({R.id.login_edit_name, R.id.login_edit_word})
    public void changeLine(EditText et) {
        switch (et.getId()) {
            case R.id.login_edit_name:
                // The focused field's underline takes the app color and an unfocused one takes the
                // divider color.
                if (et.isFocused()) {
                    mNameLine.setBackgroundColor(getResources().getColor(R.color.appColor));
                } else mNameLine.setBackgroundColor(getResources().getColor(R.color.devider_ddd));
                break;
            case R.id.login_edit_word:
                if (et.isFocused()) {
                    mWordLine.setBackgroundColor(getResources().getColor(R.color.appColor));
                } else mWordLine.setBackgroundColor(getResources().getColor(R.color.devider_ddd));
                break;

        }
    }

    /**
     * 显示隐藏密码
     */
    @OnCheckedChanged(R.id.login_cb_cb)
    public void changeWord(CheckBox cb) {
        // Checked shows the password as plain text; unchecked masks it.
        if (cb.isChecked()) {
            mWordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else mWordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Subscribe
    public void onEventHandler(BaseEvent event) {
        if (event instanceof UserInfoChangedEvent) {
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The toggle waits 800 ms after focus, so the panel moves on a screen that is already
        // visible and laid out.
        if (hasFocus && threeWayPending) {
            mThreeWay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    threeWayPending = false;
                    toggleThreeWayLogin();
                }
            }, 800);
        }
    }

    private void initAccount() {
        String lastAccoount = SPUtil.getAccount();
        mNameEdit.setText(lastAccoount);
        // Arms the delayed panel toggle in onWindowFocusChanged.
        threeWayPending = true;

        // Marks the panel as showing, so the first toggle passes false to translationY and turns
        // the arrow from 0 to 180.
        mThreeWay.setTag(true);

    }

    private void login() {
        final String account = mNameEdit.getText().toString();
        String password = mWordEdit.getText().toString();
        // Only emptiness is checked here; the account format is not validated.
        if (MyUtils.isEmptyString(account) || MyUtils.isEmptyString(password)) {
            showToast("账号或密码不能为空");
            return;
        }
        subscribe(HttpMethods.getApi().getUser(account, password),
                new BaseObserver(this, getString(R.string.login_login_str)) {
                    @Override
                    public void onNext(Object o) {
                        onLoginSuccess((User) o);
                    }

                    public void onLoginSuccess(User user) {

                        //登录成功更新数据到内存
                        SPUtil.setAccoount(account);
                        // Order matters: the user must be in AppContext before
                        // registerPushAndEnter reads its id, and the token is set before that next
                        // request is sent.
                        AppContext.getInstance().setUser(user);
                        HttpMethods.getInstance().setToken(user.getToken());
                        registerPushAndEnter();

                    }
                });
    }

    private void registerPushAndEnter() {
        // Sends the stored push registration id for this user; MainActivity opens and this screen
        // finishes only when that request succeeds, so a failed registration keeps the user on the
        // login screen.
        String userId = AppContext.getInstance().getUser().getUser_id();
        String jPushId = SPUtil.getRegId();

        subscribe(HttpMethods.getApi().setJPushID(userId, jPushId),
                new BaseObserver(this, false) {
                    @Override
                    public void onNext(Object t) {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

    }

}

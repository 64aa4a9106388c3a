/*
 * Runs a two-step password reset: the user first enters a phone number and requests a verification
 * code, then, after a local check, the phone and code inputs slide away and two password fields
 * fade in for the final submit. One bottom button drives both steps, and its current label decides
 * which step runs. showPasswordStep switches that label to the confirm string. A successful code
 * request starts a 60-second animator that disables the code button and counts down on it. An
 * entry animation is armed in onCreate and played on the first focused window, once the views have
 * real sizes.
 */
package teacher.xmblx.com.startedu.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.util.AnimatorUtil;
import teacher.xmblx.com.startedu.util.MyUtils;

/**
 * 找回密码
 *
 */

public class FindWordActivity extends BaseActivity {

    @BindView(R.id.find_word_word1)
    EditText mWord1;
    @BindView(R.id.find_word_word2)
    EditText mWord2;
    @BindView(R.id.find_word_phone)
    EditText mPhone;
    @BindView(R.id.find_word_code)
    EditText mCode;
    @BindView(R.id.find_word_get_code)
    TextView mGetCode;
    @BindView(R.id.find_word_next)
    TextView mNext;
    @BindView(R.id.find_word_code_layout)
    View mLayout;

    /**
     * Label of the final-step button; onClickView compares the button text to it to tell the reset
     * step from the first step.
     */
    @BindString(R.string.find_word_btn_confirm)
    String mConfirm;

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private ValueAnimator countdownAnimator;

    /**
     * Set in prepareEntryAnimation and cleared on the first focused window, so the entry animation
     * plays at most once per instance.
     */
    private boolean needsEntryAnimation;

    @OnClick({R.id.find_word_get_code, R.id.find_word_next})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.find_word_get_code:
                requestVerifyCode();
                break;
            case R.id.find_word_next:
                Button button = (Button) v;
                String s = button.getText().toString();
                // Any label other than mConfirm runs the phone and code check; after
                // showPasswordStep has changed the label, the same click submits the new password
                // instead.
                if (s.equals(mConfirm)) {//确认
                    resetPassword();
                } else {//下一步
                    verifyPhoneAndCode();
                }
                break;
        }
    }


    /**
     * 修改密码
     */
    private void resetPassword() {
        String phone = mPhone.getText().toString();
        String w1 = mWord1.getText().toString();
        String w2 = mWord2.getText().toString();
        String code = mCode.getText().toString();
        // Both passwords must be non-empty and identical; an empty pair and a mismatch share one
        // message.
        if (isEmpty(w1) || isEmpty(w2) || !w1.equals(w2)) {
            showToast(getString(R.string.find_word_pass_word_different));
            return;
        }
        // Phone and code are checked again here because they are sent together with the new
        // password in one request.
        if (isEmpty(phone) || isEmpty(code)) {
            showToast(getString(R.string.find_word_phone_code_empty));
            return;
        }
        // Only success is handled here: it shows a toast and closes the screen, and every other
        // callback is left to BaseObserver.
        subscribe(HttpMethods.getApi().passwdForget(phone, w1, code), new BaseObserver(this, "修改中...") {
            @Override
            public void onNext(Object t) {
                FindWordActivity.this.showToast(getString(R.string.find_word_change_word_success));
                finish();
            }
        });

    }

    /**
     * 请求验证吗
     */
    private void requestVerifyCode() {
        String phone = mPhone.getText().toString();
        // The number format is checked locally before any request is sent.
        if (!MyUtils.isMobileNum(phone)) {
            showToast(getString(R.string.find_word_empty_phone));
            return;
        }
        subscribe(HttpMethods.getApi().getVerifyCode(phone, 0), new BaseObserver<Object>(this, "发送中...") {
            @Override
            public void onNext(Object o) {
                FindWordActivity.this.showToast(getString(R.string.find_word_send_message_success));
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button enabled.
                startCountdown();

            }
        });

    }

    /**
     * 开始计时
     */
    private void startCountdown() {
        // Disabled so no second request can be sent until the countdown reaches zero.
        mGetCode.setEnabled(false);
        // Counts from 59 down to 0 over 60000 ms at linear speed; at 30 s the fraction is 0.5,
        // giving 59 - 29.5 = 29.5, which truncates to 29, so the label reads 29s.
        countdownAnimator = ValueAnimator.ofInt(59, 0);
        countdownAnimator.setDuration(60000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int sec = (int) animation.getAnimatedValue();
                // The final frame yields 0, which restores the original label and re-enables the
                // button instead of showing 0s.
                if (sec == 0) {
                    mGetCode.setText(R.string.verify_code);
                    mGetCode.setEnabled(true);
                } else {
                    mGetCode.setText(sec + "s");
                }
            }
        });
        countdownAnimator.start();
    }

    /**
     * 验证 手机和 验证码
     */
    private void verifyPhoneAndCode() {
        String phone = mPhone.getText().toString();
        String code = mCode.getText().toString();
        // This is only a local format check; the code itself reaches the server later, with the
        // new password, in resetPassword.
        if (!MyUtils.isMobileNum(phone) || MyUtils.isEmptyString(code)) {
            showToast(getString(R.string.find_word_phone_code_error));
            return;
        }
        showPasswordStep();
    }

    /**
     * 初始化
     */
    public void prepareEntryAnimation() {
        needsEntryAnimation = true;
        // The password fields take no layout space until the second step shows them.
        mWord1.setVisibility(View.GONE);
        mWord2.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_word);
        setTitleText(getString(R.string.find_word_title));
        setLeftIcon(R.mipmap.iv_back);
        prepareEntryAnimation();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Offsets are read from view sizes, and those are only non-zero after layout, so the
        // animation waits for focus rather than running in onCreate.
        if (hasFocus && needsEntryAnimation) {
            needsEntryAnimation = false;
            playEntryAnimation();
        }
    }


    private void playEntryAnimation() {
        // Each offset is the view's own height or width, so each view moves in by exactly one view
        // size; showPasswordStep plays the same offsets with start and end swapped.
        AnimatorUtil.translation(mPhone, 0, 0, -mPhone.getHeight(), 0);
        AnimatorUtil.translation(mCode, -mCode.getWidth(), 0, 0, 0);
        AnimatorUtil.translation(mGetCode, mGetCode.getWidth(), 0, 0, 0);
    }

    /**
     * 下一步
     */
    private void showPasswordStep() {
        // After this label change, the next click on the button runs resetPassword.
        mNext.setText(R.string.find_word_btn_confirm);


        // Mirrors playEntryAnimation with start and end swapped, moving the phone field, code
        // field and code button out.
        AnimatorUtil.translation(mPhone, 0, 0, 0, -mPhone.getHeight());
        AnimatorUtil.translation(mCode, 0, -mCode.getWidth(), 0, 0);
        AnimatorUtil.translation(mGetCode, 0, mGetCode.getWidth(), 0, 0);

        //过800 ms 显示修改密码输入框
        mWord1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 800 ms delay lets the slide-out play before the first-step views are
                // removed; hiding them frees their space for the password fields.
                mPhone.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);

                mWord1.setVisibility(View.VISIBLE);
                mWord2.setVisibility(View.VISIBLE);

                AnimatorUtil.alpha(mWord1, 0, 1.0f);
                AnimatorUtil.alpha(mWord2, 0, 1.0f);

                AnimatorUtil.scale(mWord1);
                AnimatorUtil.scale(mWord2);

            }
        }, 800);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown is cancelled so its listener stops updating the code button after
        // the screen is gone.
        if (countdownAnimator != null && countdownAnimator.isRunning()) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
    }
}

/*
 * Shows the advert layout full screen for two seconds, then opens LoginActivity and closes itself.
 * onCreate posts the toLogin runnable on a Handler, and onDestroy removes it, so a screen left
 * during the wait never starts the login screen afterwards.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.base.BaseActivity;

/**
 * 广告页：启动后（非首次）展示广告图，延时后进入登录页
 */
public class AdvertActivity extends BaseActivity {

    /**
     * Delay in milliseconds before toLogin runs.
     */
    private final long showTime = 2000;
    private Handler handler = new Handler();

    private Runnable toLogin = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(AdvertActivity.this, LoginActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        hideTitleBar();
        initStatusBar();
        handler.postDelayed(toLogin, showTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(toLogin);
    }
}

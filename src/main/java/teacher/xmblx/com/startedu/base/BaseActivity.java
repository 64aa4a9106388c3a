/*
 * Base for the app's screens. setContentView wraps each layout in a shared frame with a status-bar
 * strip, a title bar (back icon, title and right icon) and a content area, then binds the
 * ButterKnife fields. The screen is registered with MyApplication in onCreate and removed again in
 * onDestroy, where the Disposables gathered through addDisposable are also disposed. Permission
 * requests end in onPermissionGranted or onPermissionDenied, which are empty here for subclasses
 * to override. The title bar methods use views found in setContentView, so they must be called
 * after it.
 */
package teacher.xmblx.com.startedu.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.MyApplication;
import teacher.xmblx.com.startedu.util.MyUtils;
import teacher.xmblx.com.startedu.util.ToastUtil;

/**
 * 界面基类：自带标题栏（返回、标题、右侧图标），网络请求订阅管理，运行时权限申请。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The base_title_layout views stay null until setContentView runs.
     */
    private View mStatusBar;
    private View mTitleBar;
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mRight;

    // 点击返回图标是否关闭界面
    private boolean backEnabled = true;

    // 界面销毁时取消所有未完成的请求
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that finishAllActivities can close this screen.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only what addDisposable collected; subscribe passes its requests to
        // HttpMethods.request and adds nothing here.
        disposables.dispose();
        MyApplication.getInstance().removeActivity(this);
    }

    /**
     * 布局放在标题栏下面，然后绑定控件
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent; super.setContentView below gives the root its layout params.
        View root = LayoutInflater.from(this).inflate(R.layout.base_title_layout, null);
        mStatusBar = root.findViewById(R.id.base_status_bar);
        mTitleBar = root.findViewById(R.id.base_title_bar);
        mBack = (ImageView) root.findViewById(R.id.base_title_back);
        mTitle = (TextView) root.findViewById(R.id.base_title_text);
        mRight = (ImageView) root.findViewById(R.id.base_title_right);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.base_content);
        // attachToRoot true places the subclass layout inside the content frame.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When backEnabled is false, the back icon ignores taps.
                if (backEnabled) {
                    finish();
                }
            }
        });
        super.setContentView(root);
        // Binding happens after the whole tree is set, so @BindView finds views from both the
        // frame and the subclass layout.
        ButterKnife.bind(this);
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public void initStatusBar() {
        // The flag exists only from KITKAT (API 19) on; older devices keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 本界面的布局自带标题栏，不用基类的标题栏
     */
    public void setupTitleBar() {
        hideTitleBar();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setTitleBarBackground(int resId) {
        mTitleBar.setBackgroundResource(resId);
    }

    /**
     * 状态栏透明，在状态栏位置显示给定背景
     */
    public void setStatusBarBackground(int resId) {
        initStatusBar();
        // Looks up the system status bar height by resource name; getIdentifier returns 0 when it
        // is missing, and the strip's height then becomes 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        // The strip takes the status bar's height, so the title bar below it starts just under the
        // translucent bar.
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        mStatusBar.setLayoutParams(params);
        mStatusBar.setBackgroundResource(resId);
        mStatusBar.setVisibility(View.VISIBLE);
    }

    /**
     * @param height 标题栏高度（px）
     */
    public void setTitleBarHeight(int height) {
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        params.height = height;
        mTitleBar.setLayoutParams(params);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    /**
     * 设置返回图标
     *
     * @param enabled 点击是否关闭界面
     */
    public void setBackIcon(int resId, boolean enabled) {
        // Makes the icon visible again even if it was hidden before.
        mBack.setImageResource(resId);
        mBack.setVisibility(View.VISIBLE);
        backEnabled = enabled;
    }

    /**
     * Same as setBackIcon.
     */
    public void setBackImage(int resId, boolean enabled) {
        setBackIcon(resId, enabled);
    }

    /**
     * Same as setBackIcon with tapping enabled; setLeftImage below is identical.
     */
    public void setLeftIcon(int resId) {
        setBackIcon(resId, true);
    }

    public void setLeftImage(int resId) {
        setBackIcon(resId, true);
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    public void setRightIcon(int resId) {
        mRight.setImageResource(resId);
        mRight.setVisibility(View.VISIBLE);
    }

    public ImageView getRightView() {
        return mRight;
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * @param time 显示时长（毫秒）
     */
    public void showToast(String msg, long time) {
        ToastUtil.showToastLong(msg, time);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public boolean isEmpty(String str) {
        return MyUtils.isEmptyString(str);
    }

    /**
     * 发起网络请求，结果在主线程回调 observer
     */
    public void subscribe(Observable observable, Observer observer) {
        // The returned work is not passed to addDisposable here.
        HttpMethods.request(observable, observer);
    }

    public void toSubscribe(Observable observable, Observer observer) {
        subscribe(observable, observer);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 申请权限：都已授予时直接回调 onPermissionGranted，否则向系统申请
     */
    public void requestNeededPermissions(String[] permissions, int requestCode) {
        // Stops at the first permission that has not been granted.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // When everything is already granted, the callback runs at once and no system dialog
            // appears.
            onPermissionGranted(requestCode);
        } else {
            // The user's answer arrives later in onRequestPermissionsResult, with the same
            // requestCode.
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    public void checkPermissions(String[] permissions, int requestCode) {
        requestNeededPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied; otherwise
        // one refused permission is enough to deny.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * 权限全部授予
     */
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * 有权限被拒绝
     */
    public void onPermissionDenied(int requestCode) {
    }
}

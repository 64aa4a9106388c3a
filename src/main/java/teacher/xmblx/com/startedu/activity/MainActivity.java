/*
 * Home screen of the app; on creation it builds the tab pager, then runs three chains that finish
 * asynchronously. The first requests the group list into AppContext. The second fetches a RongIM
 * token and connects with it; when the token is rejected, it fetches a new one and connects again.
 * The third checks for an update: when VersionUtils reports one, it asks for permissions with
 * request code 100, and onPermissionGranted then starts VersionService with parameters built from
 * the stored versionItem. EventBus events reload the group list or open the kick screen, and the
 * back key has to be pressed twice within two seconds to leave.
 */
package teacher.xmblx.com.startedu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.adapter.HomePagerAdapter;
import teacher.xmblx.com.startedu.api.BaseObserver;
import teacher.xmblx.com.startedu.api.HttpMethods;
import teacher.xmblx.com.startedu.app.AppContext;
import teacher.xmblx.com.startedu.base.BaseActivity;
import teacher.xmblx.com.startedu.event.GroupListEvent;
import teacher.xmblx.com.startedu.event.KickEvent;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.mode.TokenMode;
import teacher.xmblx.com.startedu.mode.User;
import teacher.xmblx.com.startedu.mode.VersionItem;
import teacher.xmblx.com.startedu.util.DisplayUtil;
import teacher.xmblx.com.startedu.util.LogUtil;
import teacher.xmblx.com.startedu.util.SPUtil;
import teacher.xmblx.com.startedu.util.VersionUtils;
import teacher.xmblx.com.startedu.util.rongyun.RongUtil;
import teacher.xmblx.com.startedu.version.CustomVersionDialogActivity;
import teacher.xmblx.com.startedu.version.VersionDialogActivity;
import teacher.xmblx.com.startedu.version.VersionParams;
import teacher.xmblx.com.startedu.version.VersionService;
import teacher.xmblx.com.startedu.view.NoScrollViewPager;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created MainActivity; onDestroy does not reset it.
     */
    public static MainActivity instance;

    @BindView(R.id.tabLayout)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    NoScrollViewPager mPager;

    private HomePagerAdapter pagerAdapter;
    private IUnReadMessageObserver unReadObserver;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Written by checkVersion before it asks for permissions and read in onPermissionGranted,
     * which depends on that order.
     */
    private VersionItem versionItem;

    //请求并装载群组列表
    private void loadGroupList(String key) {
        // Needs a logged-in user in AppContext; the response replaces the app-wide group list, and
        // key is passed through unchanged ("1" from onCreate, or the key that a GroupListEvent
        // carries).
        String userId = AppContext.getInstance().getUser().getUser_id();

        toSubscribe(HttpMethods.getApi().getGroupList(userId, key),
                new BaseObserver(this, false) {
                    @Override
                    public void onNext(final Object o) {
                        // Unchecked cast; it relies on getGroupList emitting a List of GroupMode,
                        // and any other type fails only when an element is used.
                        List<GroupMode> list = (List<GroupMode>) o;
                        AppContext.getInstance().setGroupList(list);
                    }
                });
    }

    //连接融云IM
    private void connectRongIM(String webToken) {
        // Connects to RongIM with the token from fetchRongToken; the outcome arrives later through
        // one of the three callbacks below.
        RongIM.connect(webToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e("onSuccess", userId);

                // The user info provider is set up before new-friend and unread notices are shown
                // on a successful connect.
                RongUtil.setUserInfoAttachAndRefresh();
                //显示新朋友和群提醒
                RongUtil.showNewAndUnReadMessage();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A connect error is only logged, with no retry.
                Log.e("errorCode = ", errorCode + "");
            }

            // A rejected token sends control back through fetchRongToken, which calls
            // connectRongIM again with the newly issued token.
            @Override
            public void onTokenIncorrect() {
                //重新获取token刷新
                fetchRongToken();
            }
        });
    }

    //请求网络token
    private void fetchRongToken() {
        User user = AppContext.getInstance().getUser();
        // The token request is keyed by user id, and each successful response leads straight into
        // a new connect attempt.
        toSubscribe(HttpMethods.getApi().getUserToken(user.getUser_id()),
                new BaseObserver(this, false) {
                    @Override
                    public void onNext(final Object o) {
                        TokenMode mode = (TokenMode) o;
                        connectRongIM(mode.getToken());
                    }
                });
    }

    private void checkVersion() {
        // checkAndUp decides from the server's VersionItem whether an update is needed; only then
        // are permissions requested, and the dialog itself is started in onPermissionGranted.
        toSubscribe(HttpMethods.getApi().updateVersion(),
                new BaseObserver(this, getString(R.string.load_more_refreshing_default)) {
                    @Override
                    public void onNext(final Object o) {
                        VersionItem version = (VersionItem) o;
                        // Kept on the activity because the permission result arrives later in a
                        // separate callback that has no access to this response.
                        versionItem = version;
                        VersionUtils utils = new VersionUtils();
                        boolean needCheck = utils.checkAndUp(MainActivity.this, version);
                        if (needCheck) {
                            String[] needPermission = new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            };

                            // Request code 100 is the only code that onPermissionGranted acts on.
                            MainActivity.this.requestNeededPermissions(needPermission, 100);
                        }
                    }
                });
    }

    /**
     * Created lazily and then reused, so the observer unbound in onDestroy is the same object that
     * was bound in onCreate.
     */
    private IUnReadMessageObserver getUnReadObserver() {
        if (unReadObserver == null) {
            unReadObserver = new IUnReadMessageObserver() {
                public void onCountChanged(int count) {
                    // Relies on pagerAdapter being set already; onCreate calls initTabs before it
                    // binds this observer.
                    pagerAdapter.setUnReadCount(count);
                }
            };
        }
        return unReadObserver;
    }

    public void initTabs() {
        pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.setCanScrollable(false);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mPager.setOffscreenPageLimit(3);
        mTab.setupWithViewPager(mPager);
        for (int i = 0; i < mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            // Each tab gets its view from the adapter by index, so the adapter's tab views must
            // line up with its pages.
            tab.setCustomView(pagerAdapter.getTabView(this, i));
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, with four tabs, position 3 hides the title bar, while positions 0
                // to 2 show the adapter's title for that page.
                int position = tab.getPosition();
                // 最后一个标签页隐藏标题栏，其余显示对应标题
                if (position == mTab.getTabCount() - 1) {
                    hideTitleBar();
                } else {
                    setTitleText(pagerAdapter.getTabTitle(position));
                    showTitleBar();
                }

                LogUtil.E("" + mPager.getCurrentItem());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selecting tab 1 after the listener is attached makes onTabSelected set the title for
        // that page; this needs at least two tabs, or getTabAt returns null.
        mTab.getTabAt(1).select();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // Any denied request, whatever its code, shows a toast and closes the home screen.
        Toast.makeText(this, "获取权限失败", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            // The request URL given to VersionParams is a fixed value, while the message and
            // download URL come from versionItem.
            VersionParams params = new VersionParams().setRequestUrl("http://www.baidu.com");
            params.setUpdateMsg(versionItem.getDescribe());
            params.setDownloadUrl(versionItem.getUrl());

            try {
                String s_size = "";
                if (!s_size.isEmpty()) {
                    long size = Long.valueOf(s_size);
                    if (size > 0) {
                        params.setFileSize(size);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String filename = "";
            if (!filename.isEmpty())
                params.setFileName(filename);

            params.setDialogActivityClass(VersionDialogActivity.class);
            // Only the exact string "1" forces the update; the flag is static, so it has to be set
            // before VersionService starts the dialog, and a null force value would throw.
            if (versionItem.getForce().equals("1")) {
                CustomVersionDialogActivity.forceUpdate = true;
            } else {
                CustomVersionDialogActivity.forceUpdate = false;
            }

            // This later call replaces the dialog class set above, so CustomVersionDialogActivity
            // is the class that VersionService receives.
            params.setDialogActivityClass(CustomVersionDialogActivity.class);

            Intent intent = new Intent(this, VersionService.class);
            intent.putExtra(VersionService.VERSION_PARAMS_KEY, params);
            startService(intent);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10,000 ms stores that time and shows the toast; a press at
        // 11,500 ms is 1,500 ms later, under 2,000, so the app exits, while one at 12,500 ms would
        // show the toast again.
        if (currentTime - lastBackPressTime < 2 * 1000) {
            super.onBackPressed();
            finish();
        } else {
            lastBackPressTime = currentTime;
            showToast("双击退出应用", 1000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Published before the rest of setup, so other code can reach this activity while the
        // network calls below are still running.
        instance = this;

        //Activity有顶部标题栏
        setTitleText("首页");
        setTitleBarBackground(R.mipmap.work_background);
        setStatusBarBackground(R.mipmap.work_background);

        // Converts 43 dp to pixels for this device's density.
        setTitleBarHeight(DisplayUtil.dip2Px(this, 43.0F));
        getTitleView().setTextColor(getResources().getColor(R.color.white));

        initTabs();

        loadGroupList("1");

        // Starts the token and connect chain; the RongUtil listeners registered below are set up
        // while that request is still in flight.
        fetchRongToken();

        RongUtil.setConnectListener();
        RongUtil.registerGroupProvider();
        RongUtil.setMyExtensionModule();
        //显示发送和已读
        RongUtil.showMessageReadState();
        RongUtil.setMessageReceiverListener();
        // Unread counts are routed to the tab adapter, so this must come after initTabs.
        RongUtil.bindUnReadCountListener(getUnReadObserver());
        // After an account switch, stale group conversations are cleared.
        if (SPUtil.isChangeAccount()) {
            RongUtil.cleanGroupConversationList();
        }

        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);

        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistered before the unread observer is removed, so no group reload or kick screen
        // can start from a destroyed activity.
        EventBus.getDefault().unregister(this);

        if (getUnReadObserver() != null) {
            RongUtil.unBindReadCountListener(getUnReadObserver());
        }
    }

    /**
     * With no thread mode set, this runs on the posting thread, and the group request is
     * subscribed from there.
     */
    @Subscribe
    public void onEvent(GroupListEvent event) {
        loadGroupList(event.key);
    }

    /**
     * Runs on the main thread to start the kick screen, and NEW_TASK lets it start even when the
     * event arrives from another context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickEvent event) {
        Intent intent = new Intent(this, KickActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

/*
 * Stores the Application instance when it is created, and keeps a list of open screens that
 * screens add themselves to and remove themselves from. finishAllActivities closes every screen on
 * that list in one call.
 */
package teacher.xmblx.com.startedu.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存应用实例，并记录打开的界面，便于被踢下线或退出登录时一次关闭。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    // 当前打开的界面（BaseActivity 和 KickActivity 在创建时加入、销毁时移除）
    private List<Activity> activities = new ArrayList<Activity>();

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        // The contains check stops the same screen from being added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public void finishAllActivities() {
        // 复制一份再遍历：界面销毁时会从列表中移除自己
        List<Activity> copy = new ArrayList<Activity>(activities);
        for (Activity activity : copy) {
            // Screens that are already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, because each screen removes itself only later, in onDestroy; removing
        // an entry that is already gone does nothing.
        activities.clear();
    }
}

/*
 * Holds the signed-in user and the contacts group list for the whole process, reached through a
 * singleton that is created on first use. Replacing the group list posts an AddressChangedEvent on
 * the default EventBus, so subscribers can reload from getAddressList.
 */
package teacher.xmblx.com.startedu.app;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import teacher.xmblx.com.startedu.event.AddressChangedEvent;
import teacher.xmblx.com.startedu.mode.GroupMode;
import teacher.xmblx.com.startedu.mode.User;

/**
 * 内存中的全局数据：登录的用户和通讯录群组列表。
 */
public class AppContext {

    private static AppContext instance;

    // 登录成功后保存的用户
    private User user;
    // 群组列表（通讯录页显示的就是这一份）
    private List<GroupMode> groupList = new ArrayList<GroupMode>();

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 保存群组列表，并通知通讯录页刷新
     */
    public void setGroupList(List<GroupMode> list) {
        // The list is stored by reference, and a null list is kept and later returned as is. The
        // event is posted after the assignment, so subscribers read the new list.
        this.groupList = list;
        EventBus.getDefault().post(new AddressChangedEvent());
    }

    public List<GroupMode> getAddressList() {
        return groupList;
    }
}

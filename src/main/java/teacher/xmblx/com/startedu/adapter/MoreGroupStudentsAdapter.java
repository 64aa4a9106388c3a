/*
 * Uses GridAdapter unchanged for the full member list; the constructor only forwards the context
 * and the group items.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;

import java.util.List;

import teacher.xmblx.com.startedu.mode.GroupItem;

/**
 * 群组全部成员列表：与群信息页的成员格子相同，每行头像和姓名。
 */
public class MoreGroupStudentsAdapter extends GridAdapter {

    public MoreGroupStudentsAdapter(Context context, List<GroupItem> group) {
        super(context, group);
    }
}

/*
 * Supplies the home screen's three pages and their tab views: the chat conversation list,
 * AddressFragment and WorkFragment. The fragment, title and icon lists are filled in the same
 * order, so one index selects a page together with its tab text and drawable. getTabView builds a
 * tab from that index, and for index 0 it also keeps the unread badge, which setUnReadCount later
 * updates. All three fragments are created once, in the constructor.
 */
package teacher.xmblx.com.startedu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.fragment.AddressFragment;
import teacher.xmblx.com.startedu.fragment.WorkFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * list, tabStr and tabDraId are parallel: index 0 is chat, 1 is address, 2 is work.
     */
    private List<Fragment> list;
    private List<String> tabStr;
    private List<Integer> tabDraId;
    private Fragment chatFragment;

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // context must be set before creatChatFragment runs, because that method reads the package
        // name from it.
        this.context = context;
        list = new ArrayList<>();
        //创建星聊吧的fragment
        list.add(creatChatFragment());
        list.add(new AddressFragment());
        list.add(new WorkFragment());
        tabStr = new ArrayList<>();
        tabStr.add("星聊吧");
        tabStr.add("通讯录");
        tabStr.add("工作台");
        tabDraId = new ArrayList<>();
        tabDraId.add(R.drawable.tag_chat);
        tabDraId.add(R.drawable.tag_address);
        tabDraId.add(R.drawable.tag_work);
    }

    /**
     * Assigned only when getTabView builds position 0, so setUnReadCount needs that tab to have
     * been created first.
     */
    private TextView mUnReadCount;

    /*
 *创建星聊吧fragment
 */
    private Fragment creatChatFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time; FragmentPagerAdapter asks for it only when the
        // page's fragment is not already held by the FragmentManager.
        return list.get(position);
    }

    //获取tab的标题
    public String getTabTitle(int position) {
        return tabStr.get(position);
    }

    //创建每个tab的布局
    public View getTabView(Context context, int position) {
        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // until the tab view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_mode, null);
        ImageView tab_img = (ImageView) view.findViewById(R.id.tab_img);
        TextView tab_tv = (TextView) view.findViewById(R.id.tab_tv);

        if (position == 0) {
            mUnReadCount = (TextView) view.findViewById(R.id.message_count);
        }
        tab_img.setImageResource(tabDraId.get(position));
        tab_tv.setText(tabStr.get(position));
        return view;
    }

    public void setUnReadCount(int unReadCount) {
        // Counts 1 to 99 show as digits, 0 or less hides the badge, and 100 or more shows "99+";
        // 150 shows "99+".
        if (unReadCount > 0&&unReadCount<100) {
            mUnReadCount.setText(unReadCount+"");
            mUnReadCount.setVisibility(View.VISIBLE);
        } else if(unReadCount<=0){
            mUnReadCount.setVisibility(View.GONE);
        }else{
            mUnReadCount.setText("99+");
            mUnReadCount.setVisibility(View.VISIBLE);
        }
    }
}

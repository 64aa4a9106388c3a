package teacher.xmblx.com.startedu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import teacher.xmblx.com.startedu.activity.GroupChatActivity;
import teacher.xmblx.com.startedu.activity.GroupInfoActivity;
import teacher.xmblx.com.startedu.activity.MoreStudentsActivity;
import teacher.xmblx.com.startedu.activity.SingleChatActivity;
import teacher.xmblx.com.startedu.base.BaseActivity;

public class ChatTest extends AppTest {

    /**
     * Glide may fade an image in through a TransitionDrawable whose layer 1 is the new image;
     * unwrapping that layer lets the test see the loaded drawable either way.
     */
    private static Drawable shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    private static String title(BaseActivity activity) {
        return activity.getTitleView().getText().toString();
    }

    @Test
    public void groupChatShowsTitleGroupInfoAndAllMembers() {
        loginTeacher();
        // The title travels as a query parameter of the link, and the activity shows it as its own
        // title.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://teacher.xmblx.com.startedu/conversation/group")
                .buildUpon().appendQueryParameter("targetId", "101").appendQueryParameter("title", "舞蹈科-民族舞一对多").build());
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, view).setup().get();
        assertEquals("舞蹈科-民族舞一对多", title(chat));

        chat.getRightView().performClick();
        Intent infoIntent = nextStarted(chat);
        assertEquals(GroupInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        assertEquals("舞蹈科-民族舞一对多", ((TextView) info.findViewById(R.id.tvGroupNameForGroup)).getText().toString());
        GridView grid = (GridView) info.findViewById(R.id.gvForGroup);
        ImageView head = (ImageView) info.findViewById(R.id.ivGroupHeadForGroupHead);
        // The members and the head image arrive separately, so the wait covers both; a
        // GlideDrawable shows that Glide has finished loading the head.
        waitFor(() -> grid.getAdapter().getCount() > 0 && shown(head) instanceof GlideDrawable);
        // The grid shows five of the twelve members, and the full list is on the more screen.
        assertEquals(5, grid.getAdapter().getCount());

        info.findViewById(R.id.linearGroupMoreForGroup).performClick();
        Intent moreIntent = nextStarted(info);
        assertEquals(MoreStudentsActivity.class.getName(), moreIntent.getComponent().getClassName());
        MoreStudentsActivity more = Robolectric.buildActivity(MoreStudentsActivity.class, moreIntent).setup().get();
        ListView members = (ListView) more.findViewById(R.id.lvForMoreStudents);
        assertEquals(12, members.getAdapter().getCount());
        // Drawing position 11 straight from the adapter gives the last member's row without
        // needing a layout pass.
        View last = members.getAdapter().getView(11, null, members);
        TextView name = (TextView) last.findViewById(R.id.tvNameForGridItem);
        assertEquals("孙可馨", name.getText().toString());
        // The name's 24 px of the 750 px design, scaled to the screen's width.
        assertEquals(24f * more.getResources().getDisplayMetrics().widthPixels / 750, name.getTextSize(), 0.5f);

        Intent list = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://teacher.xmblx.com.startedu/subconversationlist?type=group"));
        // Resolving through the package manager checks that the manifest's intent filter maps the
        // link to GroupChatActivity, not only that the activity can be built.
        assertEquals(GroupChatActivity.class.getName(), chat.getPackageManager().resolveActivity(list, 0).activityInfo.name);
        assertEquals("我的群组", title(Robolectric.buildActivity(GroupChatActivity.class, list).setup().get()));
    }
}

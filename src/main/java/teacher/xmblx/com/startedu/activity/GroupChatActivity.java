/*
 * Shows a chat screen titled from the launching intent's data URI: a type parameter of "group"
 * selects a fixed title, and any other value uses the title parameter.
 */
package teacher.xmblx.com.startedu.activity;

import android.os.Bundle;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.base.BaseActivity;

public class GroupChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        String title = getIntent().getData().getQueryParameter("title");
        String type = getIntent().getData().getQueryParameter("type");

        // The constant is compared first, so a missing type parameter falls through to the title
        // parameter.
        if("group".equals(type)){
            setTitleText("我的群组");
        }else{
            setTitleText(title);
        }
    }
}

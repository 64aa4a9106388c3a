/*
 * Sets up a chat screen from the launching intent's data URI. The title and targetId come from
 * query parameters, and the last path segment gives the conversation type. Only a "group"
 * conversation shows a group-info icon, which opens GroupInfoActivity with the title as group_name
 * and the target id as class_id.
 */
package teacher.xmblx.com.startedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import teacher.xmblx.com.startedu.R;
import teacher.xmblx.com.startedu.base.BaseActivity;

public class SingleChatActivity extends BaseActivity {

    private String chatTitle;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        // getData() must be non-null here, so this screen has to be opened with a data URI.
        chatTitle = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");
        String conversationType = getIntent().getData().getLastPathSegment();
        setTitleText(chatTitle);
        setLeftIcon(R.mipmap.back);
        setBackEnabled(false);
        if ("group".equals(conversationType)) {
            setRightIcon(R.mipmap.iv_group_info);
            getRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SingleChatActivity.this, GroupInfoActivity.class);
                    intent.putExtra("group_name", chatTitle);
                    intent.putExtra("class_id", targetId);
                    startActivity(intent);
                }
            });
        }

    }
}

// Stand-in for the chat SDK's conversation list screen (io.rong.imkit.fragment), which no
// registry serves: a plain list of the conversations the RongIM stand-in holds (of the types
// named in the Uri's query), newest first, each with its unread count; a tap opens the
// conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> shown = new ArrayList<Conversation>();

    // Any change to the held conversations changes an unread count, so it redraws the list.
    private final IUnReadMessageObserver refresher = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = shown.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), titleOf(conversation));
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIM.getInstance().addUnReadMessageCountChangedObserver(refresher);
    }

    @Override
    public void onStop() {
        super.onStop();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(refresher);
    }

    private void refresh() {
        shown.clear();
        adapter.clear();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            // Any type named in the Uri is listed whatever its value, while in the Rong SDK the
            // value ("true" or "false") sets whether that type's conversations fold into one row.
            if (uri == null || uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                shown.add(conversation);
                int unread = conversation.getUnreadMessageCount();
                // A row shows only the title and unread count; the SDK's rows also show a
                // portrait, the last message and its time.
                adapter.add(titleOf(conversation) + (unread > 0 ? "  (" + unread + ")" : ""));
            }
        }
    }

    private String titleOf(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null && group.getName() != null) {
                return group.getName();
            }
        }
        return conversation.getTargetId();
    }
}

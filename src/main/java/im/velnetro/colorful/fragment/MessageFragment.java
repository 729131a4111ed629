/*
 * Lists the current role's conversations, read from DbConversationManager, in a ListView backed by
 * ConversationAdapter. The fragment listens to ColorfulMessageService only between onResume and
 * onPause, so each message that arrives while it is visible reloads the whole list. onResume also
 * reloads the list once on every return. A tap sends the conversation's type and its JSON form to
 * ChatActivity.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.adapter.ConversationAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations tab: the current role's conversations, latest first, with their unread
 * counts; refreshed when shown and whenever a message arrives. A tap opens the chat.
 */
public class MessageFragment extends BaseFragment
        implements ColorfulMessageService.MessageListener, AdapterView.OnItemClickListener {
    /**
     * Shared with the adapter by reference. refresh() clears and refills this same list rather
     * than replacing it, so the adapter always sees the current rows.
     */
    final List<MessageConversation> conversations = new ArrayList<MessageConversation>();
    ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = this.inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = (ListView) contentView.findViewById(R.id.conversation_list);
        // The empty view is added to the list's parent so it has a place in the layout.
        // setEmptyView then shows it whenever the adapter has no rows.
        View empty = EmptyViewFactory.createEmptyView(this.inflater, "暂时没有消息");
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
        adapter = new ConversationAdapter(activity, conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added before refresh(), so a message that arrives during the reload
        // still triggers another refresh.
        ColorfulMessageService.addListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        ColorfulMessageService.removeListener(this);
    }

    /**
     * Reloads every conversation for the current role id and notifies the adapter. It depends on
     * the adapter built in onCreateView, which onResume always follows.
     */
    final void refresh() {
        conversations.clear();
        conversations.addAll(DbConversationManager.getConversations(ColorfulApplication.getCurrentRoleId()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(MessageObj message) {
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes conversations directly; this holds because the list gets no header
        // rows.
        MessageConversation conversation = conversations.get(position);
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("type", conversation.getType());
        // The whole conversation is passed as JSON for ChatActivity to read.
        intent.putExtra("obj", JsonUtil.toJson(conversation));
        startActivity(intent);
    }
}

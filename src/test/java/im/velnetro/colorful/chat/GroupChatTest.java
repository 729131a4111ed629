/*
 * End-to-end tests of Ann's app talking to the test chat server, with Bob and Cat taking part as
 * Peer clients. Most tests log Ann in, create or open a conversation through the UI, and then
 * check three things: the activity started next, the member list the server keeps, and what the
 * peers receive as pushes. Other tests drive Peers on their own to check the server's membership
 * rules and offline delivery. chooseContactsWith and contactList reach the contact picker in group
 * mode; conversationWhenStored waits for Ann's database to hold a channel.
 */
package im.velnetro.colorful.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.ContactsChooseActivity;
import im.velnetro.colorful.activity.GroupChatListActivity;
import im.velnetro.colorful.activity.GroupChatMemberDeleteActivity;
import im.velnetro.colorful.activity.GroupChatMemberListActivity;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MentionActivity;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

/** The chat service, the chat server replacement and group chats. */
public class GroupChatTest extends ChatTestCase {

    /** A group chat made from contacts opens as the new group's chat. */
    @Test
    public void createGroupChatFromContacts() throws Exception {
        MainActivity main = logInAnn();
        // Bob connects before the group exists so he is online to receive the invitation push
        // asserted at the end.
        Peer bobPeer = peer(bob, "Bob");
        ContactsChooseActivity choose = chooseContactsWith(main);
        // The picker lists two contacts; row 1 is picked in addition to the fixed Bob, giving the
        // title "Bob、Cat".
        tapRow(contactList(choose), 1);
        click(choose, R.id.btnConfirm);
        ChatActivity group = follow(choose, ChatActivity.class);
        assertEquals("Bob、Cat", title(group));
        // The new group's id is read back from the "obj" extra of the chat screen's intent.
        String cid = ((MessageGroupCreateResult) group.getIntent().getSerializableExtra("obj")).id;
        assertEquals(Arrays.asList(roleId(bob), roleId(ann), roleId(cat)), chat.members(cid));
        // The invitation reaches Bob as a pushed message whose body text names Ann as the inviter.
        assertEquals("Ann邀请你加入了群聊", bobPeer.nextBody().get("text").getAsString());
    }

    /** Members picked in a group's chat join it; those already in it can't be picked. */
    @Test
    public void addMembersToGroup() throws Exception {
        MainActivity main = logInAnn();
        // The group holds only Bob and Ann, so Cat is the one contact who can still be added.
        String cid = groupByBob(peer(bob, "Bob"));
        ChatActivity group = openConversation(main, "Bob、Ann");
        click(group, R.id.navigationRightTextView);
        // The chat's right title button opens a dialog, and its "添加成员" entry leads to the contact
        // picker.
        clickDialog("添加成员");

        ContactsChooseActivity choose = follow(group, ContactsChooseActivity.class);
        ListView list = contactList(choose);
        tapRow(list, 0);
        // Row 0 is a contact who is already a member, so tapping it leaves confirm disabled.
        assertFalse(choose.findViewById(R.id.btnConfirm).isEnabled());
        tapRow(list, 1);
        click(choose, R.id.btnConfirm);
        waitFor(choose::isFinishing);
        // The picker finishes with result code 100 once the server has added the member.
        assertEquals(100, shadowOf(choose).getResultCode());
        // Cat is appended after the existing members in the server's list.
        assertEquals(Arrays.asList(roleId(bob), roleId(ann), roleId(cat)), chat.members(cid));
    }

    /** Members picked on the remove screen leave the group. */
    @Test
    public void removeMembersFromGroup() throws Exception {
        MainActivity main = logInAnn();
        String cid = groupByBob(peer(bob, "Bob"), cat);
        ChatActivity group = openConversation(main, "Bob、Ann、Cat");
        click(group, R.id.navigationRightTextView);
        clickDialog("删除成员");

        GroupChatMemberDeleteActivity remove = follow(group, GroupChatMemberDeleteActivity.class);
        ListView list = remove.findViewById(R.id.listview);
        // Waits for all three members to load before tapping anything, because the list fills in
        // asynchronously.
        waitFor(() -> rows(list).size() == 3);
        // indexOf needs a row whose whole text is exactly "Cat".
        tapRow(list, rows(list).indexOf("Cat"));
        waitFor(() -> remove.findViewById(R.id.btnConfirm).isEnabled());
        click(remove, R.id.btnConfirm);
        // After confirming, the screen reloads its list, which drops to the two remaining members.
        waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("Bob", "Ann"), rows(list));
        assertEquals(Arrays.asList(roleId(bob), roleId(ann)), chat.members(cid));
    }

    /** Typing "@" in a group picks a member, whose id goes with the message. */
    @Test
    public void mentionAMember() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        groupByBob(bobPeer, cat);
        ChatActivity group = openConversation(main, "Bob、Ann、Cat");
        EditText input = group.findViewById(R.id.chat_input);
        // Typing "@" into the input is what opens the member picker.
        input.setText("@");

        GroupChatMemberListActivity pick = follow(group, GroupChatMemberListActivity.class);
        ListView list = ((PullToRefreshListView) pick.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> rows(list).size() == 3);
        // The picker starts with the "全体成员" entry and lists the other members, leaving out Ann
        // herself.
        assertEquals(Arrays.asList("全体成员", "Bob", "Cat"), rows(list));
        // Header count plus one is the second data row, which is Bob.
        tapRow(list, list.getHeaderViewsCount() + 1);
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are handed to the chat screen by hand, with the intent it started as the request.
        shadowOf(group).receiveResult(started(group), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The chosen nick is inserted after the "@" together with a trailing space.
        assertEquals("@Bob ", input.getText().toString());
        click(group, R.id.chat_send);

        JsonObject body = bobPeer.nextBody();
        assertEquals("@Bob ", body.get("text").getAsString());
        // atList carries Bob's user id, not his role id.
        assertEquals(bob.id, body.getAsJsonArray("atList").get(0).getAsLong());
    }

    /** A group chat saved from its members menu is a share target; a card shared to it reaches its members. */
    @Test
    public void shareToOneOfMyGroupChats() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        String cid = groupByBob(bobPeer);
        ChatActivity group = openConversation(main, "Bob、Ann");
        click(group, R.id.navigationRightTextView);
        clickDialog("保存到通讯录");
        // The group counts as saved once the server's role group list, read as JSON text, contains
        // its id.
        waitFor(() -> savedGroups().contains(cid));
        CommonCard card = new CommonCard();
        card.setCardType(1000);
        card.setCardTitle("Picnic topic");
        card.setCardClick("{\"id\":5}");
        CardShareDialog.getInstance().show(main, card);
        // The share dialog's content view holds a GridView of targets, and its first cell leads to
        // the conversation chooser.
        tapRow((GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0), 0);

        ChooseConversationActivity share = follow(main, ChooseConversationActivity.class);
        ListView conversations = share.findViewById(R.id.conversation_list);
        // Row 0 of the chooser has a choose_group control, which opens the list of saved group
        // chats.
        conversations.getAdapter().getView(0, null, conversations).findViewById(R.id.choose_group).performClick();
        GroupChatListActivity groups = follow(share, GroupChatListActivity.class);
        ListView list = groups.findViewById(R.id.group_list);
        // Only the group saved above is listed, shown under its conversation name.
        waitFor(() -> rows(list).equals(Arrays.asList("Bob、Ann")));
        tapRow(list, 0);
        clickDialog("是");

        // Bob gets the shared card as a push whose content names the group's cid and carries the
        // card inside body.cardString.
        JsonObject content = bobPeer.next().getAsJsonObject("content");
        assertEquals(cid, content.get("cid").getAsString());
        assertEquals("Picnic topic", content.getAsJsonObject("body").getAsJsonObject("cardString").get("cardTitle").getAsString());
        // The group list closes itself once the share is confirmed.
        assertTrue(groups.isFinishing());

        click(group, R.id.navigationRightTextView);
        clickDialog("从通讯录删除");
        // Removing the group from the members menu empties the server's list down to "[]".
        waitFor(() -> "[]".equals(savedGroups()));
    }

    /** The group chats Ann's role keeps on the server. */
    private String savedGroups() {
        // Checked exceptions from post are rethrown as AssertionError, so the method can be used
        // inside waitFor lambdas.
        try {
            return post(ann, "/v1/role/group/query", "baseRoleId", String.valueOf(roleId(ann))).get("groups").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A text sent by another role is received, stored and counted unread. */
    @Test
    public void textFromAnotherRoleIsStoredAndCountedUnread() throws Exception {
        logInAnn();
        // A one-to-one channel id is built from both sides' user and role ids, just as the app
        // builds it.
        String cid = ChatActivity.buildChannelId(bob.id, roleId(bob), ann.id, roleId(ann));
        // Code 200 is the server accepting the send.
        assertEquals(200, peer(bob, "Bob").sendText(cid, "hello Ann").get("code").getAsInt());
        MessageConversation conversation = conversationWhenStored(cid);
        assertEquals("Bob", conversation.getName());
        assertEquals("hello Ann", conversation.getLatestMsg());
        assertEquals(1, conversation.getUnreadNumber());
        // The unread count is checked twice, on the conversation row and as a count of stored
        // messages for the channel.
        assertEquals(1, DbMessageManager.getUnReadMessageCount(roleId(ann), cid));
    }

    /** A 403 answer to making a group (the chat session is over) takes the user to the login screen. */
    @Test
    public void answer403TakesUserToLogin() throws Exception {
        MainActivity main = logInAnn();
        ContactsChooseActivity choose = chooseContactsWith(main);
        // The group is picked before the session expires, so only the confirm request meets the
        // 403.
        tapRow(contactList(choose), 1);
        // Ending Ann's chat session on the server makes its next request get a 403 answer.
        chat.expire(roleId(ann));
        click(choose, R.id.btnConfirm);
        waitFor(() -> startedNow(choose, LoginActivity.class));
    }

    /** The chat server keeps a group to its members: outsiders and removed members are refused. */
    @Test
    public void groupRefusesOutsidersAndRemovedMembers() throws Exception {
        Peer bobPeer = peer(bob, "Bob");
        Peer catPeer = peer(cat, "Cat");
        // A peer signed in as Ann acts as the outsider, because she is not in the group Bob makes
        // with Cat below.
        Peer outsider = peer(ann, "Ann");
        String cid = bobPeer.call("createGroupChat", "{\"members\":[" + Peer.member(bob.id, roleId(bob), "Bob") + ","
                + Peer.member(cat.id, roleId(cat), "Cat") + "]}").get("id").getAsString();
        assertEquals(403, outsider.sendText(cid, "let me in").get("code").getAsInt());
        assertEquals(403, outsider.call("fetchGroupInfo", "{\"cid\":\"" + cid + "\"}").get("code").getAsInt());
        assertEquals(403, outsider.call("getGroupMembers", "{\"cid\":\"" + cid + "\"}").get("code").getAsInt());
        // Bob removes Cat by user id, and afterwards her sends are refused like an outsider's.
        assertEquals(200, bobPeer.call("kickGroupMember", "{\"cid\":\"" + cid + "\",\"uid\":" + cat.id + "}").get("code").getAsInt());
        assertEquals(403, catPeer.sendText(cid, "still here?").get("code").getAsInt());
        // an open channel (a club's) takes whoever asks: 200 on joining, 3007 once a member
        assertEquals(200, outsider.call("requestChannelInfo", "{\"cid\":\"club_7\"}").get("code").getAsInt());
        assertEquals(3007, outsider.call("requestChannelInfo", "{\"cid\":\"club_7\"}").get("code").getAsInt());
    }

    /** What is sent to a role while it is offline reaches it when it logs in. */
    @Test
    public void messagesWaitForAnOfflineRole() throws Exception {
        String cid = ChatActivity.buildChannelId(bob.id, roleId(bob), ann.id, roleId(ann));
        Peer bobPeer = peer(bob, "Bob");
        // Both messages are sent before Ann's app connects, so the server must hold them until she
        // logs in.
        bobPeer.sendText(cid, "are you there?");
        bobPeer.sendText(cid, "call me");
        logInAnn();
        // Both held messages count as unread, and the later one becomes the conversation's latest
        // message.
        waitFor(() -> conversationWhenStored(cid).getUnreadNumber() == 2);
        assertEquals("call me", conversationWhenStored(cid).getLatestMsg());
    }

    /** The same account connecting from another device puts the app off the chat and shows the notice. */
    @Test
    public void loginElsewhereForcesOffline() throws Exception {
        logInAnn();
        // A second connection under Ann's user, with a different device name, is what the server
        // treats as a login elsewhere.
        peer(ann, "Ann");
        // The app records the event in a preference flag and also drops its chat connection.
        waitFor(() -> PrefsUtil.getBoolean("is_login_on_other_device", false));
        waitFor(() -> !ColorfulMessageService.isConnected());
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Launching MainActivity after that starts MentionActivity, the screen that shows the
        // notice.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MentionActivity.class.getName(), notice.getComponent().getClassName());
    }

    /** The contact picker in its "new group" mode (from 1, Bob fixed): no screen of the app starts it so yet. */
    /** On the contacts tab, long-presses Bob and picks "发起群聊" from his menu. */
    private ContactsChooseActivity chooseContactsWith(MainActivity main) {
        clickText(main.findViewById(R.id.main_bottom_tabs), main.getString(R.string.main_tab_contacts));
        ListView list = main.findViewById(R.id.contacts_lv);
        // Waits for the adapter to hold Bob and Cat plus any header rows.
        waitFor(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        int position = rows(list).indexOf(rowWith(list, "Bob")) + list.getHeaderViewsCount();
        // The long-click listener is called directly, with the adapter position passed as both
        // position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        clickDialog("发起群聊");
        return follow(main, ContactsChooseActivity.class);
    }

    private static ListView contactList(ContactsChooseActivity choose) {
        ListView list = choose.findViewById(R.id.section_list_view);
        // The picker's adapter must exist and hold exactly the two contacts before rows can be
        // tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private MessageConversation conversationWhenStored(String cid) {
        // Waits for the row first and then reads it again, because the waitFor lambda cannot
        // return the value.
        waitFor(() -> DbConversationManager.getConversationByChannelId(roleId(ann), cid) != null);
        return DbConversationManager.getConversationByChannelId(roleId(ann), cid);
    }
}

/*
 * UI and server tests for a club's member screens, built on a club "Cats" seeded with Bob as owner
 * (rank 1), Cat as manager (rank 2), and Dan and Ann as members (rank 3). Each test first seeds
 * the club, then drives the app as one of those users: paging the member list, removing members,
 * promoting and demoting managers, silencing members, and inviting contacts. Results are checked
 * both on screen and against the server through members() and silences(), which post as Bob and
 * flatten the replies into short strings. Every test must call seed() first, because the fields
 * are empty until it runs.
 */
package im.velnetro.colorful.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.db.bean.Contact;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.activity.ClubAllMembersActivity;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.ClubMemberActivity;
import im.velnetro.colorful.activity.ClubMembersActivity;
import im.velnetro.colorful.activity.ClubNormalMembersActivity;
import im.velnetro.colorful.activity.ClubSettingForbidActivity;
import im.velnetro.colorful.activity.ClubSettingManagerActivity;
import im.velnetro.colorful.activity.ContactsChooseActivity;
import im.velnetro.colorful.activity.EditClubInfoActivity;
import im.velnetro.colorful.activity.ForbidTimeActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.manager.ContactDbManager;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.company.juncai.R;
import server.Store;

/** A club's members: listing, removing, managers, silences and inviting contacts. */
public class ClubMembersTest extends ClubTestCase {
    /**
     * The id of the club "Cats", set by seed().
     */
    private long cid;
    private Store.User cat;
    private Store.User dan;

    /** Bob's club "Cats": Cat is a manager, Dan and Ann are members. */
    private void seed() throws Exception {
        // These two are added here; bob and ann come from the base class.
        cat = addUser("13800000003", "secret3", "Cat");
        dan = addUser("13800000004", "secret4", "Dan");
        cid = club(bob, "Cats", 100);
        for (Store.User user : new Store.User[] {cat, dan, ann}) {
            join(user, cid);
        }
        // Rank 2 makes Cat the manager; seed's users otherwise stay at rank 3, as members()
        // reports.
        setRank(cat, 2);
    }

    private void setRank(Store.User user, int rank) throws Exception {
        // Posts as Bob, the owner, and asserts success, so a refused rank change fails the test
        // right away.
        assertTrue(post(bob, "/v1/club/members/update", "baseRoleId", "" + roleId(bob), "cid", "" + cid,
                "rid", "" + roleId(user), "clubRole", "" + rank).get("success").getAsBoolean());
    }

    /** The members as the server lists them: "nickname:rank". */
    private List<String> members() throws Exception {
        List<String> list = new ArrayList<>();
        // Page size 100 fits every member in one reply; each entry becomes "nickname:club_role",
        // for example "Cat:2".
        post(bob, "/v1/clubs/members", "baseRoleId", "" + roleId(bob), "cid", "" + cid, "pageSize", "100")
                .getAsJsonArray("members").forEach(m -> list.add(m.getAsJsonObject().getAsJsonObject("role")
                        .get("nickname").getAsString() + ":" + m.getAsJsonObject().get("club_role").getAsInt()));
        return list;
    }

    /** The silences as the server lists them: "nickname" (or "all") with the wait in minutes. */
    private List<String> silences() throws Exception {
        List<String> list = new ArrayList<>();
        post(bob, "/v1/silence/get", "baseRoleId", "" + roleId(bob), "cid", "" + cid).getAsJsonArray("list").forEach(s -> {
            com.google.gson.JsonObject o = s.getAsJsonObject();
            // A silence with rid 0 stands for the whole club and prints as "all"; wait_time is
            // divided by 60000 with integer division, so 3600000 prints as 60 and 300 as 0.
            list.add((o.get("rid").getAsLong() == 0 ? "all" : o.getAsJsonObject("role").get("nickname").getAsString())
                    + ":" + o.get("wait_time").getAsLong() / 60000);
        });
        return list;
    }

    /** Opens the member screen from the club profile's members row. */
    private static <T extends ClubMemberActivity> T membersOf(ClubInfoActivity info, Class<T> type) {
        click(info, R.id.club_members_row);
        T screen = next(info, type);
        // Waits until the list view exists and its adapter has rows.
        waitFor(() -> screen.findViewById(R.id.list_view) != null && list(screen).getAdapter().getCount() > 0);
        return screen;
    }

    private static ListView list(android.app.Activity screen) {
        return screen.findViewById(R.id.list_view);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden labels read as "", so a missing kick button or heading compares equal to the
        // empty string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** A member lists the club's members, 20 a page; paging stops after the last. */
    @Test
    public void listMembersPaged() throws Exception {
        seed();
        // Adds 22 users, M10 to M31, to the 4 seeded members, for 26 in total.
        for (int i = 10; i < 32; i++) {
            join(addUser("139000000" + i, "pw", "M" + i), cid);
        }
        ClubInfoActivity info = openClub("13800000001", "secret1", "Cats");
        assertEquals("26人已加入", ((TextView) info.findViewById(R.id.club_members_tv)).getText().toString());
        ClubMemberActivity screen = membersOf(info, ClubMemberActivity.class);
        ListView list = list(screen);
        // The first page holds 20 rows.
        waitFor(() -> column(list, R.id.tvName).size() == 20);
        // The owner and the manager come first, then members in the order they joined.
        assertEquals(List.of("Bob", "Cat", "Dan", "Ann", "M10"), column(list, R.id.tvName).subList(0, 5));
        // Ann is a plain member, so she gets no remove button even for the manager's row.
        assertEquals("", text(row(list, R.id.tvName, "Cat"), R.id.kick_tv));

        // Scrolling to the end loads the last 6 members, ending with M31.
        flingToEnd(list);
        waitFor(() -> column(list, R.id.tvName).size() == 26);
        assertEquals("M31", column(list, R.id.tvName).get(25));
        // Once the last page has loaded the list reports TheEnd, so another fling adds no rows.
        assertEquals(LoadState.TheEnd, ((im.velnetro.colorful.activity.ClubMemberListView) list).getLoadState());
        flingToEnd(list);
        assertEquals(26, column(list, R.id.tvName).size());
    }

    /** The owner sees members under role headings and removes one after confirming. */
    @Test
    public void ownerRemovesMember() throws Exception {
        seed();
        // Logs in as Bob, the owner.
        ClubInfoActivity info = openClub("13800000002", "secret2", "Cats");
        ClubMembersActivity screen = membersOf(info, ClubMembersActivity.class);
        ListView list = list(screen);
        waitFor(() -> column(list, R.id.tvName).size() == 4);
        View owner = row(list, R.id.tvName, "Bob");
        assertEquals("圈子创建者", text(owner, R.id.role_type_tv));
        assertEquals("", text(owner, R.id.kick_tv));
        assertEquals("圈子管理员", text(row(list, R.id.tvName, "Cat"), R.id.role_type_tv));
        assertEquals("移出", text(row(list, R.id.tvName, "Cat"), R.id.kick_tv));
        assertEquals("圈子成员", text(row(list, R.id.tvName, "Dan"), R.id.role_type_tv));
        // Ann's row shows no heading; the "圈子成员" heading appears on Dan's row, which comes just
        // before hers in the same rank.
        assertEquals("", text(row(list, R.id.tvName, "Ann"), R.id.role_type_tv));

        row(list, R.id.tvName, "Dan").findViewById(R.id.kick_tv).performClick();
        // Waits for the confirmation dialog naming Dan before tapping "确定".
        waitFor(() -> text(dialog(), "确定将Dan移出圈子？") != null);
        tap(dialog(), "确定");
        waitFor(() -> !column(list, R.id.tvName).contains("Dan"));
        assertEquals("已移出圈子", ShadowToast.getTextOfLatestToast());
        // The server's list confirms the removal, not just the screen.
        assertEquals(List.of("Bob:1", "Cat:2", "Ann:3"), members());
        screen.finish();
        // The member screen is finished and its result handed back to the club profile, which then
        // updates its count to 3.
        deliver(info, screen);
        waitFor(() -> "3人已加入".contentEquals(((TextView) info.findViewById(R.id.club_members_tv)).getText()));
    }

    /** Ranks for removing: a manager may remove members only; removing one already gone fails and keeps the row. */
    @Test
    public void managerRemovesMembersOnly() throws Exception {
        seed();
        // Logs in as Cat, the manager.
        ClubInfoActivity info = openClub("13800000003", "secret3", "Cats");
        ClubMembersActivity screen = membersOf(info, ClubMembersActivity.class);
        ListView list = list(screen);
        waitFor(() -> column(list, R.id.tvName).size() == 4);
        // A manager sees no remove button on the owner's row or on his own, only on members' rows.
        assertEquals("", text(row(list, R.id.tvName, "Bob"), R.id.kick_tv));
        assertEquals("", text(row(list, R.id.tvName, "Cat"), R.id.kick_tv));
        assertEquals("移出", text(row(list, R.id.tvName, "Dan"), R.id.kick_tv));
        // The server also refuses the manager's attempt to remove the owner.
        assertFalse(post(cat, "/v1/clubs/members/remove", "cid", "" + cid, "rid", "" + roleId(cat),
                "removeRid", "" + roleId(bob)).get("success").getAsBoolean());

        // Dan leaves through the server first, so the row on screen is already out of date when it
        // is removed.
        post(dan, "/v1/clubs/members/remove", "cid", "" + cid, "rid", "" + roleId(dan), "removeRid", "" + roleId(dan));
        row(list, R.id.tvName, "Dan").findViewById(R.id.kick_tv).performClick();
        tap(dialog(), "确定");
        waitFor(() -> "移出失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed removal keeps the row in the list.
        assertTrue(column(list, R.id.tvName).contains("Dan"));
    }

    /** The owner makes a member a manager from the settings, then demotes the manager. */
    @Test
    public void setAndDemoteManager() throws Exception {
        seed();
        // Cat is demoted first, so the club starts with no managers and the hint reads 0 of 10.
        setRank(cat, 3);
        EditClubInfoActivity edit = settings(openClub("13800000002", "secret2", "Cats"));
        click(edit, R.id.edit_club_managers);
        ClubSettingManagerActivity managers = next(edit, ClubSettingManagerActivity.class);
        TextView hint = managers.findViewById(R.id.hint);
        waitFor(() -> "圈子管理员（0/10）".contentEquals(hint.getText()));

        // The footer opens a picker listing only rank-3 members.
        managers.findViewById(R.id.foot_view).performClick();
        ClubNormalMembersActivity pick = next(managers, ClubNormalMembersActivity.class);
        ListView members = pick.findViewById(R.id.list_view);
        waitFor(() -> column(members, R.id.tvName).equals(List.of("Cat", "Dan", "Ann")));
        tapRow(members, R.id.tvName, "Dan");
        waitFor(pick::isFinishing);
        // Dan is promoted to rank 2 and is now listed ahead of the rank-3 members.
        assertEquals(List.of("Bob:1", "Dan:2", "Cat:3", "Ann:3"), members());
        // The picker's result is handed back so the managers screen reloads its list and hint.
        deliver(managers, pick);
        ListView list = managers.findViewById(R.id.club_manager_list);
        assertEquals(List.of("Dan"), column(list, R.id.tvName));
        assertEquals("圈子管理员（1/10）", hint.getText().toString());

        // The right title button turns on the kick buttons used to demote.
        click(managers, R.id.navigationRightTextView);
        row(list, R.id.tvName, "Dan").findViewById(R.id.kick_tv).performClick();
        waitFor(() -> "圈子管理员（0/10）".contentEquals(hint.getText()));
        assertEquals(List.of(), column(list, R.id.tvName));
        // Demoted, Dan goes back to rank 3 and is listed after Cat.
        assertEquals(List.of("Bob:1", "Cat:3", "Dan:3", "Ann:3"), members());
    }

    /** The owner silences everyone and lifts it, then silences Dan for an hour and lifts that. */
    @Test
    public void silenceAllAndOne() throws Exception {
        seed();
        EditClubInfoActivity edit = settings(openClub("13800000002", "secret2", "Cats"));
        click(edit, R.id.edit_club_forbid);
        ClubSettingForbidActivity forbid = next(edit, ClubSettingForbidActivity.class);
        View all = forbid.findViewById(R.id.iv_forbid_chat);
        // Waits for the screen's first load to finish before toggling.
        waitFor(() -> !busy(forbid));
        forbid.findViewById(R.id.ll_all_forbid).performClick();
        waitFor(all::isSelected);
        // A club-wide silence is listed as "all", with a wait that rounds down to 0 minutes.
        assertEquals(List.of("all:0"), silences());
        forbid.findViewById(R.id.ll_all_forbid).performClick();
        waitFor(() -> !all.isSelected());
        assertEquals(List.of(), silences());

        forbid.findViewById(R.id.ll_one_forbid).performClick();
        ClubAllMembersActivity pick = next(forbid, ClubAllMembersActivity.class);
        waitFor(() -> column(list(pick), R.id.tvName).size() == 4);
        tapRow(list(pick), R.id.tvName, "Dan");
        ForbidTimeActivity time = next(pick, ForbidTimeActivity.class);
        // The one-hour option gives a silence of 60 minutes.
        time.findViewById(R.id.ll_one_hour).performClick();
        click(time, R.id.ok_time);
        waitFor(time::isFinishing);
        assertEquals(List.of("Dan:60"), silences());
        // Results are passed back along the chain, time picker to member picker to the silences
        // screen, which then lists Dan.
        deliver(pick, time);
        deliver(forbid, pick);
        ListView list = forbid.findViewById(R.id.list_view);
        View row = row(list, R.id.tvName, "Dan");
        assertEquals("剩余1小时", text(row, R.id.role_type_tv));
        assertEquals(View.VISIBLE, forbid.findViewById(R.id.forbid_user_hint).getVisibility());

        // The row's kick button lifts Dan's silence, which empties the list and hides the hint.
        row.findViewById(R.id.kick_tv).performClick();
        waitFor(() -> "解除禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), silences());
        assertEquals(View.GONE, forbid.findViewById(R.id.forbid_user_hint).getVisibility());
    }

    /** Ranks for silences: a manager can't silence the owner or himself; a silence ends when its time is up. */
    @Test
    public void silenceRanksAndExpiry() throws Exception {
        seed();
        // Cat, a manager, silences Dan with a waitTime of 300; silences() reads these waits in
        // milliseconds, so this one ends almost at once.
        assertTrue(post(cat, "/v1/silence/add", "cid", "" + cid, "baseRoleId", "" + roleId(cat),
                "modifyRid", "" + roleId(dan), "waitTime", "300").get("success").getAsBoolean());
        // Bob silences Ann for 3600000 ms, one hour.
        assertTrue(post(bob, "/v1/silence/add", "cid", "" + cid, "baseRoleId", "" + roleId(bob),
                "modifyRid", "" + roleId(ann), "waitTime", "3600000").get("success").getAsBoolean());
        // Dan is a plain member, so the server refuses his silence.
        assertFalse(post(dan, "/v1/silence/add", "cid", "" + cid, "baseRoleId", "" + roleId(dan),
                "modifyRid", "" + roleId(ann), "waitTime", "0").get("success").getAsBoolean());
        // 400 ms is longer than Dan's 300 ms silence, so only Ann's is still in force.
        Thread.sleep(400);

        EditClubInfoActivity edit = settings(openClub("13800000003", "secret3", "Cats"));
        // A manager does not get the managers setting, only the silences setting.
        assertEquals(View.GONE, edit.findViewById(R.id.edit_club_managers).getVisibility());
        click(edit, R.id.edit_club_forbid);
        ClubSettingForbidActivity forbid = next(edit, ClubSettingForbidActivity.class);
        ListView silenced = forbid.findViewById(R.id.list_view);
        waitFor(() -> column(silenced, R.id.tvName).equals(List.of("Ann")));

        forbid.findViewById(R.id.ll_one_forbid).performClick();
        ClubAllMembersActivity pick = next(forbid, ClubAllMembersActivity.class);
        waitFor(() -> column(list(pick), R.id.tvName).size() == 4);
        tapRow(list(pick), R.id.tvName, "Bob");
        assertEquals("Bob是管理员，你没有权限对他禁言", ShadowToast.getTextOfLatestToast());
        tapRow(list(pick), R.id.tvName, "Cat");
        assertEquals("不能给自己禁言", ShadowToast.getTextOfLatestToast());
        // Both refusals only show a toast, and the picker stays open.
        assertFalse(pick.isFinishing());
    }

    /** The owner invites a contact from the club's settings; the contact becomes a member. */
    @Test
    public void inviteContacts() throws Exception {
        seed();
        Store.User eve = addUser("13800000005", "secret5", "Eve");
        // The friend request is sent both ways, Eve to Bob and Bob to Eve, after which Bob has Eve
        // as his one contact.
        for (Store.User[] pair : new Store.User[][] {{eve, bob}, {bob, eve}}) {
            assertTrue(post(pair[0], "/v1/friends/apply", "rid", "" + roleId(pair[1]), "baseRoleId", "" + roleId(pair[0]),
                    "message", "hi").get("success").getAsBoolean());
        }
        MainActivity main = enter("13800000002", "secret2");
        waitFor(() -> ContactDbManager.getInstance().getContacts().size() == 1);
        EditClubInfoActivity edit = settings(openClub(nearby(main), "Cats"));
        click(edit, R.id.edit_club_invite);
        ContactsChooseActivity choose = next(edit, ContactsChooseActivity.class);
        ListView contacts = choose.findViewById(R.id.section_list_view);
        waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
        // The picker can hold non-Contact items, so only the Contact whose nickname is Eve is
        // clicked.
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            if (contacts.getAdapter().getItem(i) instanceof Contact
                    && "Eve".equals(((Contact) contacts.getAdapter().getItem(i)).getNickename())) {
                contacts.performItemClick(contacts.getAdapter().getView(i, null, contacts), i, i);
            }
        }
        click(choose, R.id.btnConfirm);
        waitFor(choose::isFinishing);
        assertEquals("已发送邀请", ShadowToast.getTextOfLatestToast());
        // The invited contact joins at rank 3, after the seeded members.
        assertEquals(List.of("Bob:1", "Cat:2", "Dan:3", "Ann:3", "Eve:3"), members());
    }
}

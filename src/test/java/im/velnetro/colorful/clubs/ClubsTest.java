/*
 * Drives the club screens under Robolectric against the server the tests post to. Each test seeds
 * data with club(), post() and join(), signs in by opening a screen, then clicks and types. It
 * waits for the asynchronous answers before checking views, toasts and the server's own JSON.
 * photo, createScreen, search and memberIds are shared steps. createScreen needs a signed-in
 * nearby screen, and search and memberIds query the server as ann.
 */
package im.velnetro.colorful.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.List;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.CreateClubActivity;
import im.velnetro.colorful.activity.EditClubDescActivity;
import im.velnetro.colorful.activity.EditClubInfoActivity;
import im.velnetro.colorful.activity.PublishClubActivity;
import im.velnetro.colorful.activity.WriteClubAnnouncementActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.LocationSendActivity;
import im.velnetro.colorful.activity.SearchClubActivity;
import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.company.juncai.R;
import server.Store;

/** Nearby clubs, creating and searching clubs, a club's profile and joining, announcements, editing. */
public class ClubsTest extends ClubTestCase {

    /** Clubs near me, nearest first, 20 a page; load-more ends after the last; pull-to-refresh shows a new one. */
    @Test
    public void nearbyClubsPagedAndRefreshed() throws Exception {
        // Seven owners each get three clubs, 21 in all. Club n lies 100·n metres away with n =
        // 3(i−1)+j+1; for example i = 2, j = 0 gives Club 4 at 400 m. Owner phones run 13900000001
        // to 13900000007.
        for (int i = 1; i <= 7; i++) {
            Store.User owner = addUser("1390000000" + i, "pw", "Owner" + i);
            for (int j = 0; j < 3; j++) {
                int n = 3 * (i - 1) + j + 1;
                club(owner, "Club " + n, 100 * n);
            }
        }
        NearbyClubsActivity nearby = nearby("13800000001", "secret1");
        ListView list = list(nearby);
        // The first page holds 20 clubs, nearest first. Club 1 at 100 m shows in metres, and Club
        // 20 at 2000 m shows as "2.0公里", so longer distances switch to kilometres with one
        // decimal.
        waitFor(() -> names(list).size() == 20);
        assertEquals("Club 1", names(list).get(0));
        assertEquals("100米", column(list, R.id.nearby_distance).get(0));
        assertEquals("2.0公里", column(list, R.id.nearby_distance).get(19));

        // Flinging to the end asks for the next page, which holds only Club 21.
        flingToEnd(list);
        waitFor(() -> names(list).size() == 21);
        assertEquals("Club 21", names(list).get(20));
        flingToEnd(list); // the last page came: nothing more is asked for
        assertEquals(21, names(list).size());

        // A club 10 m away is nearer than every other. After the refresh the list is back to 20
        // rows with it first, so a refresh replaces the loaded pages instead of appending to them.
        club(bob, "Next door", 10);
        // Scrolls to the top and lets pending work run before the pull, since a pull-to-refresh
        // list starts refreshing only from its top.
        list.setSelection(0);
        waitFor(() -> true);
        pullToRefresh((PullToRefreshListView) nearby.findViewById(R.id.lv));
        waitFor(() -> names(list).size() == 20 && names(list).get(0).equals("Next door"));
        assertEquals("10米", column(list, R.id.nearby_distance).get(0));
    }

    /** A club's profile from the nearby list; applying to an open club makes me a member, whose action opens its chat. */
    @Test
    public void openProfileAndJoin() throws Exception {
        // Bob's club lies 300 m away; its description is set straight on the server with bob's
        // role.
        long cid = club(bob, "Cats", 300);
        post(bob, "/v1/clubs/update/desc", "cid", "" + cid, "rid", "" + roleId(bob), "desc", "All about cats");
        ClubInfoActivity info = openClub("13800000001", "secret1", "Cats");
        assertEquals("All about cats", ((TextView) info.findViewById(R.id.club_desc_tv)).getText().toString());
        // One member: only the owner.
        assertEquals("1人已加入", ((TextView) info.findViewById(R.id.club_members_tv)).getText().toString());
        assertEquals("暂无公告", ((TextView) info.findViewById(R.id.club_announcement_tv)).getText().toString());
        TextView action = info.findViewById(R.id.bottom_club_action_tv);
        assertEquals("申请加入", action.getText().toString());

        // Applying to an open club turns the action into "已申请" and disables it. The server then
        // lists bob's role and ann's role, in that order.
        click(info, R.id.bottom_club_action);
        waitFor(() -> "已申请".contentEquals(action.getText()));
        assertFalse(info.findViewById(R.id.bottom_club_action).isEnabled());
        assertEquals(List.of(roleId(bob), roleId(ann)), memberIds(cid));

        // A relaunch with the same intent reloads the profile. Once loading ends, the action
        // offers the group chat and the count reads 2.
        ClubInfoActivity again = launch(ClubInfoActivity.class, info.getIntent());
        TextView action2 = again.findViewById(R.id.bottom_club_action_tv);
        waitFor(() -> "进入群聊".contentEquals(action2.getText()) && !busy(again));
        assertEquals("2人已加入", ((TextView) again.findViewById(R.id.club_members_tv)).getText().toString());
        click(again, R.id.bottom_club_action);
        ChatActivity chat = next(again, ChatActivity.class);
        // The obj extra is a string holding the quoted conversation id; for example cid 5 gives
        // "club_5".
        assertTrue(chat.getIntent().getStringExtra("obj").contains("\"club_" + cid + "\""));
    }

    /** A small picture in the app's files, as the picker hands it over. */
    public static File photo(String name) throws Exception {
        // A 40×40 PNG in the app's files directory; a file with the same name is overwritten.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Opens the create screen from the nearby list's title bar; picks a logo and the current place. */
    static CreateClubActivity createScreen(NearbyClubsActivity nearby) throws Exception {
        // The title bar's right text opens the create screen, whose confirm stays disabled until a
        // name is typed.
        click(nearby, R.id.navigationRightTextView);
        CreateClubActivity create = next(nearby, CreateClubActivity.class);
        assertFalse(create.findViewById(R.id.navigationRightTextView).isEnabled());
        click(create, R.id.add_club_logo);
        // The picker is started for a result, and the test answers it directly with a single-image
        // path extra.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_single_image_path", photo("logo.png").getPath()));
        click(create, R.id.club_position_tv);
        LocationSendActivity place = next(create, LocationSendActivity.class);
        // Waits until the location screen can confirm before confirming; deliver hands its result
        // back to the create screen.
        waitFor(() -> place.findViewById(R.id.navigationRightTextView).isEnabled());
        click(place, R.id.navigationRightTextView);
        deliver(create, place);
        assertEquals("当前位置", ((TextView) create.findViewById(R.id.club_position_tv)).getText().toString());
        return create;
    }

    /** The clubs of world 1 whose names hold the keyword, as the server answers a search. */
    JsonArray search(String keyword) throws Exception {
        return post(ann, "/v1/club/name/search", "baseRoleId", "" + roleId(ann), "keyword", keyword).getAsJsonArray("clubs");
    }

    /** A club with a logo, a name and my place; the nearby list shows it on return. */
    @Test
    public void createClub() throws Exception {
        NearbyClubsActivity nearby = nearby("13800000001", "secret1");
        CreateClubActivity create = createScreen(nearby);
        type(create, R.id.club_name_et, "Cat lovers");
        click(create, R.id.navigationRightTextView);
        // Success toasts and finishes the create screen. Delivering its result to the nearby
        // screen makes it list only the new club, at 0 m.
        waitFor(create::isFinishing);
        assertEquals("圈子创建成功", ShadowToast.getTextOfLatestToast());
        deliver(nearby, create);
        waitFor(() -> names(list(nearby)).equals(List.of("Cat lovers")));
        assertEquals("0米", column(list(nearby), R.id.nearby_distance).get(0));

        JsonObject club = search("Cat lovers").get(0).getAsJsonObject();
        // The place is stored as "lat,lng" with four decimals. The creator's role in the club
        // comes back as 1.
        assertEquals("30.0000,120.0000", club.get("loc").getAsString());
        assertEquals(1, club.get("use_role_club_role").getAsInt());
        // A 200 answer for the logo URL shows the upload reached the server.
        HttpURLConnection logo = (HttpURLConnection) new URL(club.get("img_path").getAsString()).openConnection();
        assertEquals(200, logo.getResponseCode());
    }

    /** Club name checks: no name, no confirm; too long, blank or taken names and a fourth club are refused. */
    @Test
    public void createClubRefusals() throws Exception {
        // Ann already owns two clubs, so "Ann 3" is accepted and "Ann 4" is the fourth and is
        // refused. "Cats" belongs to bob and is taken.
        club(bob, "Cats", 100);
        club(ann, "Ann 1", 200);
        club(ann, "Ann 2", 300);
        NearbyClubsActivity nearby = nearby("13800000001", "secret1");
        CreateClubActivity create = createScreen(nearby);
        // Typing a name and then clearing it leaves confirm disabled.
        type(create, R.id.club_name_et, "x");
        type(create, R.id.club_name_et, "");
        assertFalse(create.findViewById(R.id.navigationRightTextView).isEnabled());
        // "Eleven char" has 11 characters, one over the limit. The toast is checked without
        // waiting, so this refusal happens before any request.
        type(create, R.id.club_name_et, "Eleven char");
        click(create, R.id.navigationRightTextView);
        assertEquals("圈子名称不能超过10个字。创建圈子失败", ShadowToast.getTextOfLatestToast());
        // A blank name and a taken name reach the server. The toast is reset so each waitFor sees
        // a fresh answer, and the screen stays open both times.
        for (String name : new String[] {"   ", "Cats"}) {
            ShadowToast.reset();
            type(create, R.id.club_name_et, name);
            click(create, R.id.navigationRightTextView);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(create.getString(R.string.create_club_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(create.isFinishing());
        }
        // The taken name was not created again.
        assertEquals(1, search("Cats").size());
        type(create, R.id.club_name_et, "Ann 3");
        click(create, R.id.navigationRightTextView);
        waitFor(create::isFinishing);

        CreateClubActivity fourth = createScreen(nearby);
        ShadowToast.reset();
        type(fourth, R.id.club_name_et, "Ann 4");
        click(fourth, R.id.navigationRightTextView);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(fourth.getString(R.string.create_club_failed), ShadowToast.getTextOfLatestToast());
        // The fourth club was not created; ann still owns three.
        assertEquals(3, search("Ann").size());
    }

    /** Clubs whose names hold the typed text; a tap opens the profile; clearing empties the list. */
    @Test
    public void searchClubs() throws Exception {
        long lovers = club(bob, "Cat lovers", 100);
        club(bob, "Black cats", 200);
        club(bob, "Dogs", 300);
        NearbyClubsActivity nearby = nearby("13800000001", "secret1");
        click(nearby, R.id.navigationRightIcon);
        SearchClubActivity search = next(nearby, SearchClubActivity.class);
        ListView list = search.findViewById(R.id.club_list);
        // The search is case-sensitive: "cat" matches only "Black cats", and "Cat" only "Cat
        // lovers".
        type(search, R.id.insert_search_et, "cat");
        waitFor(() -> column(list, R.id.club_name_tv).equals(List.of("Black cats")));
        type(search, R.id.insert_search_et, "Cat");
        waitFor(() -> column(list, R.id.club_name_tv).equals(List.of("Cat lovers")));
        // The tap opens the profile with the club's id in apiCid.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ClubInfoActivity info = next(search, ClubInfoActivity.class);
        assertEquals(lovers, info.getIntent().getLongExtra("apiCid", 0));
        waitFor(() -> "Cat lovers".contentEquals(((TextView) info.findViewById(R.id.club_name_tv)).getText()));

        // Clearing empties the results at once, with no wait.
        click(search, R.id.clear_iv);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The owner writes an announcement with a picture from the profile; the profile shows both. */
    @Test
    public void writeAnnouncementWithPicture() throws Exception {
        long cid = club(bob, "Cats", 100);
        // Signs in as the club's owner, who may write announcements.
        ClubInfoActivity info = openClub("13800000002", "secret2", "Cats");
        click(info, R.id.club_announcement_tv);
        WriteClubAnnouncementActivity write = next(info, WriteClubAnnouncementActivity.class);
        GridView grid = write.findViewById(R.id.gridView);
        // The first grid cell opens the picker. The answer uses the multiple-images extra with one
        // path.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {photo("notice.png").getPath()}));
        type(write, R.id.contentEdt, "Meeting on Friday");
        click(write, R.id.navigationRightTextView);
        waitFor(write::isFinishing);
        assertEquals("公告已发布", ShadowToast.getTextOfLatestToast());

        deliver(info, write);
        // After the result comes back, the profile shows the new text and makes the notice picture
        // visible.
        waitFor(() -> "Meeting on Friday".contentEquals(((TextView) info.findViewById(R.id.club_announcement_tv)).getText()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.club_notice_iv).getVisibility());
        // The server stores the picture as notice_img, and its URL answers 200.
        JsonObject notice = post(bob, "/v1/clubs/notice/get", "cid", "" + cid, "baseRoleId", "" + roleId(bob));
        HttpURLConnection image = (HttpURLConnection) new URL(notice.get("notice_img").getAsString()).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    /** The owner edits the description and a text announcement in the settings; the profile shows them. */
    @Test
    public void editDescriptionAndInfo() throws Exception {
        club(bob, "Cats", 100);
        ClubInfoActivity info = openClub("13800000002", "secret2", "Cats");
        EditClubInfoActivity edit = settings(info);
        click(edit, R.id.edit_club_desc);
        EditClubDescActivity desc = next(edit, EditClubDescActivity.class);
        type(desc, R.id.club_edit_et, "We love cats");
        click(desc, R.id.navigationRightTextView);
        waitFor(desc::isFinishing);
        // Delivering the description screen's result updates the settings screen's own copy.
        deliver(edit, desc);
        assertEquals("We love cats", ((TextView) edit.findViewById(R.id.club_desc_tv)).getText().toString());

        click(edit, R.id.edit_club_announcement);
        PublishClubActivity publish = next(edit, PublishClubActivity.class);
        type(publish, R.id.club_edit_et, "No dogs");
        click(publish, R.id.navigationRightTextView);
        waitFor(publish::isFinishing);
        deliver(edit, publish);
        assertEquals("No dogs", ((TextView) edit.findViewById(R.id.club_announcement_tv)).getText().toString());

        // Leaving the settings hands the result to the profile, which then shows both edits.
        edit.onBackPressed();
        deliver(info, edit);
        waitFor(() -> "We love cats".contentEquals(((TextView) info.findViewById(R.id.club_desc_tv)).getText())
                && "No dogs".contentEquals(((TextView) info.findViewById(R.id.club_announcement_tv)).getText()));
    }

    /** Ranks: a member edits nothing (the screens offer nothing, the server refuses); a manager edits but names no managers. */
    @Test
    public void onlyOwnerAndManagersEdit() throws Exception {
        long cid = club(bob, "Cats", 100);
        join(ann, cid);
        // Ann joined as a plain member before signing in.
        ClubInfoActivity info = openClub("13800000001", "secret1", "Cats");
        // started returns the last started intent; the same object afterwards shows the click
        // opened nothing.
        Intent last = started(info);
        click(info, R.id.club_announcement_tv);
        assertSame(last, started(info));
        EditClubInfoActivity edit = settings(info);
        assertEquals(View.GONE, edit.findViewById(R.id.edit_club_managers).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.edit_club_forbid).getVisibility());
        last = started(edit);
        click(edit, R.id.edit_club_desc);
        assertSame(last, started(edit));
        // The server refuses a member's description change with success false.
        assertFalse(post(ann, "/v1/clubs/update/desc", "cid", "" + cid, "rid", "" + roleId(ann), "desc", "mine").get("success").getAsBoolean());

        // Bob gives ann club role 2. After a relaunch she sees the forbid setting but not the
        // managers setting, may write announcements, and the server now accepts her description.
        post(bob, "/v1/club/members/update", "cid", "" + cid, "baseRoleId", "" + roleId(bob), "rid", "" + roleId(ann), "clubRole", "2");
        ClubInfoActivity again = launch(ClubInfoActivity.class, info.getIntent());
        waitFor(() -> !busy(again));
        EditClubInfoActivity managerEdit = settings(again);
        assertEquals(View.GONE, managerEdit.findViewById(R.id.edit_club_managers).getVisibility());
        assertEquals(View.VISIBLE, managerEdit.findViewById(R.id.edit_club_forbid).getVisibility());
        click(again, R.id.club_announcement_tv);
        next(again, WriteClubAnnouncementActivity.class);
        assertTrue(post(ann, "/v1/clubs/update/desc", "cid", "" + cid, "rid", "" + roleId(ann), "desc", "mine").get("success").getAsBoolean());
    }

    /** A club of another type keeps the application: the applicant is no member and may still apply. */
    @Test
    public void closedClubKeepsApplication() throws Exception {
        long cid = club(bob, "Cats", 100);
        // The owner sets the club's type to 1. Applying still shows "已申请", but the member list
        // keeps only the owner, and a relaunched profile offers applying again.
        post(bob, "/v1/clubs/update/type", "cid", "" + cid, "rid", "" + roleId(bob), "type", "1");
        ClubInfoActivity info = openClub("13800000001", "secret1", "Cats");
        click(info, R.id.bottom_club_action);
        waitFor(() -> "已申请".contentEquals(((TextView) info.findViewById(R.id.bottom_club_action_tv)).getText()));
        assertEquals(List.of(roleId(bob)), memberIds(cid));
        ClubInfoActivity again = launch(ClubInfoActivity.class, info.getIntent());
        waitFor(() -> !busy(again));
        assertEquals("申请加入", ((TextView) again.findViewById(R.id.bottom_club_action_tv)).getText().toString());
    }

    /** The role ids the server lists as the club's members. */
    List<Long> memberIds(long cid) throws Exception {
        List<Long> ids = new java.util.ArrayList<>();
        // Reads the profile as ann and keeps the member_ids order the server sends.
        post(ann, "/v1/clubs/profile", "cid", "" + cid, "rid", "" + roleId(ann)).getAsJsonArray("member_ids").forEach(id -> ids.add(id.getAsLong()));
        return ids;
    }
}

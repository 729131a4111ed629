/*
 * doInBackground builds the match list off the UI thread. onPostExecute then fills searchResults,
 * points the list view at searchAdapter and updates the hint.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the loaded members whose name holds the keyword and shows them instead of the whole list.
 */
class SearchMembersTask extends AsyncTask<Object, Void, List<GroupChatMember>> {
    final GroupChatMemberListActivity activity;
    final String keyword;

    SearchMembersTask(GroupChatMemberListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected List<GroupChatMember> doInBackground(Object... params) {
        List<GroupChatMember> found = new ArrayList<GroupChatMember>();
        // It loops over a copy, so changes the UI thread makes to members meanwhile cannot break
        // the loop.
        for (GroupChatMember member : new ArrayList<GroupChatMember>(activity.members)) {
            // allMembersItem is skipped by identity, and members without a name never match.
            // contains is case-sensitive, so "an" matches "Dan" but not "AN".
            if (member != activity.allMembersItem && member.nick_name != null && member.nick_name.contains(keyword)) {
                found.add(member);
            }
        }
        return found;
    }

    @Override
    protected void onPostExecute(List<GroupChatMember> found) {
        activity.searchResults.clear();
        activity.searchResults.addAll(found);
        activity.listView.setAdapter(activity.searchAdapter);
        activity.searchAdapter.notifyDataSetChanged();
        // The second argument tells the hint whether nothing matched.
        activity.updateSearchHint(keyword, found.isEmpty());
    }
}

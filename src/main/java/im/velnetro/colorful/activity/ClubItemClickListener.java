/*
 * When a row in the club search list is tapped, this opens the club detail screen. It reads the
 * tapped club from the activity's clubs list by position and passes its id, a type of 1 and a
 * channel id built from that id.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ClubItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    ClubItemClickListener(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, ClubInfoActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("apiCid", activity.clubs.get(i).getId());
        intent.putExtra("channel_id", ChatActivity.buildClubChannelId(activity.clubs.get(i).getId().longValue()));
        activity.startActivity(intent);
    }

    final SearchClubActivity activity;
}

/*
 * Backs the club search list. The count and items come straight from the activity's shared clubs
 * list, which the search callbacks change in place and then report through notifyDataSetChanged.
 * getView reuses recycled rows through a ClubViewHolder kept in the view tag, then fills in the
 * name, location, member count and a circular icon.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Club;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;

import im.velnetro.company.juncai.R;

class ClubListAdapter extends BaseAdapter {

    ClubListAdapter(SearchClubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object getItem(int i)
    {
        return activity.clubs.get(i);
    }

    @Override
    public int getCount()
    {
        // A null clubs list reports zero rows instead of throwing.
        return activity.clubs != null ? activity.clubs.size() : 0;
    }

    @Override
    public long getItemId(int i)
    {
        // Row ids are just positions, so a given club's id changes whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ClubViewHolder clubviewholder = null;
        Club club = (Club)getItem(i);
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder stored with setTag.
        if(view == null)
        {
            clubviewholder = new ClubViewHolder();
            view = activity.mLayoutInflater.inflate(R.layout.item_my_club, null);
            clubviewholder.clubIcon = (ImageView)view.findViewById(R.id.club_iv);
            clubviewholder.clubName = (TextView)view.findViewById(R.id.club_name_tv);
            clubviewholder.membersText = (TextView)view.findViewById(R.id.club_members_tv);
            clubviewholder.locText = (TextView)view.findViewById(R.id.club_loc_tv);
            view.setTag(clubviewholder);
        } else
        {
            clubviewholder = (ClubViewHolder)view.getTag();
        }
        clubviewholder.clubName.setText(club.getClubName());
        clubviewholder.locText.setText(club.getLoc());
        // The member count is followed directly by a localized suffix string, so a count of 12
        // shows as 12 plus that suffix.
        clubviewholder.membersText.setText((new StringBuilder()).append(club.getMemberNum()).append(activity.getResources().getString(R.string.readly_join)).toString());
        // Requests a resized 60 by 60 image URL, shows a placeholder while loading and crops the
        // result to a circle.
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(club.getImgPath(), 60F, 60F)).placeholder(R.drawable.default_club_icon).bitmapTransform(new com.bumptech.glide.load.Transformation[] {
            new GlideCircleTransform(activity)
        }).into(clubviewholder.clubIcon);
        return view;
    }

    final SearchClubActivity activity;
}

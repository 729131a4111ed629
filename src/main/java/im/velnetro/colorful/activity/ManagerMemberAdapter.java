/*
 * Reuses ClubMemberAdapter's member row for each manager and turns the row's kick button into a
 * demote button. Each button carries its member as its tag, so the single shared click handler can
 * pass that member to the activity's demoteManager. The button's visibility follows the activity's
 * editing flag on every bind.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.adapter.ListBaseAdapter;

/**
 * The club's managers (activity.managers). In edit mode each row shows a "撤销" button that
 * demotes the manager.
 */
class ManagerMemberAdapter extends ListBaseAdapter<ClubMember> implements View.OnClickListener {
    final ClubSettingManagerActivity activity;

    ManagerMemberAdapter(ClubSettingManagerActivity activity) {
        super(activity, activity.managers);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubMember member = getItem(position);
        convertView = ClubMemberAdapter.bindMember(context, inflater, convertView, member.getRole());
        TextView demoteView = ((MemberViewHolder) convertView.getTag()).kickView;
        demoteView.setText("撤销");
        // The tag is set again on every bind because a recycled row would otherwise still carry,
        // and demote, the member it showed before.
        demoteView.setTag(member);
        demoteView.setOnClickListener(this);
        demoteView.setVisibility(activity.editing ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        activity.demoteManager((ClubMember) v.getTag());
    }
}

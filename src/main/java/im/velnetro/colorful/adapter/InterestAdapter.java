/*
 * Feeds an expandable list of interest categories. Each group is a ChooseInterestGroup whose
 * children are lists of up to three LocalInterest entries, drawn side by side in one row. A child
 * row combines the interest data, the roles from ColorfulApplication.getUserRoles() and the
 * selection from the owning ChooseInterestActivity to choose each panel's badge, text colour,
 * enabled state and checked flag. Tapping a panel's text reports back to the activity through
 * selectInterest, which then redraws the whole list so the new selection shows.
 */
package im.velnetro.colorful.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.ChooseInterestGroup;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends BaseExpandableListAdapter {
    /**
     * The list may be null, and the group and child counts treat null as empty.
     */
    private ArrayList<ChooseInterestGroup> groups;
    private ChooseInterestActivity activity;
    private LayoutInflater inflater;

    public InterestAdapter(ChooseInterestActivity activity, ArrayList<ChooseInterestGroup> group) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        groups = group;
    }

    /**
     * Group rows keep an InterestItemViewHolder in the view tag, and one is created only when the
     * tag is empty.
     */
    private InterestItemViewHolder getGroupHolder(View convertView) {
        InterestItemViewHolder holder = (InterestItemViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new InterestItemViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * Lets the activity update its selection first, then redraws so that getChildView reads the
     * new getSelectedInterests result.
     */
    void selectInterest(LocalInterest interest) {
        activity.onInterestClick(interest);
        notifyDataSetChanged();
    }

    /**
     * Glide loads into an InterestMaskTarget, which is given the name text, the mask view and the
     * interest along with the image view. A colour resource shows until the picture arrives.
     */
    private void loadRecommendPic(String picPath,
                                  ImageView imageView,
                                  TextView nameText,
                                  View checkMask,
                                  LocalInterest interest) {
    	int squareId = R.color.choose_interest_placeholder;
		Glide.with(activity)
				.load(picPath).placeholder(squareId).centerCrop().into(new InterestMaskTarget(this, imageView, nameText, interest,checkMask)
		 );
    }

    /**
     * Child rows reuse a ThreePanelViewHolder from the view tag and create one the first time.
     */
    private ThreePanelViewHolder getChildHolder(View convertView) {
        ThreePanelViewHolder holder = (ThreePanelViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ThreePanelViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public ChooseInterestGroup getInterestGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Returns the interests of one row, so childPosition counts rows, not single interests.
     */
    public List<LocalInterest> getChildInterests(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildInterests(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each panel's state below is reset first, because recycled views still carry the badges,
        // colours, listeners and enabled flags of the row they showed before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_interest, null);
        }
        ThreePanelViewHolder holder = getChildHolder(convertView);
        final List<LocalInterest> interests = getInterestGroup(groupPosition).getChildren().get(childPosition);
        final LocalInterest interest1;
        final LocalInterest interest2;
        final LocalInterest interest3;
        // A row with fewer than three interests leaves the later slots null. With two interests,
        // interest3 is null and panel3 becomes INVISIBLE, which keeps its space in the layout.
        interest1 = interests.size() > 0 ? interests.get(0) : null;
        interest2 = interests.size() > 1 ? interests.get(1) : null;
        interest3 = interests.size() > 2 ? interests.get(2) : null;

        if (interest1 == null) {
            holder.panel1.setVisibility(View.INVISIBLE);
        } else {
            holder.panel1.setVisibility(View.VISIBLE);
            holder.text1.setText(interest1.getInterest().getInterestName());
            holder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectInterest(interest1);
                }
            });
            holder.tag1.setVisibility(View.GONE);

            holder.text1.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text1.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text1.setVisibility(View.VISIBLE);
            holder.text1.setEnabled(true);
            // The checked flag starts false on every draw and is set true again only by the
            // selection loop further down.
            interest1.setChecked(false);
        }

        if (interest2 == null) {
            holder.panel2.setVisibility(View.INVISIBLE);
        } else {
            holder.panel2.setVisibility(View.VISIBLE);
            holder.text2.setText(interest2.getInterest().getInterestName());
            holder.text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectInterest(interest2);
                }
            });
            holder.tag2.setVisibility(View.GONE);

            holder.text2.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text2.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text2.setVisibility(View.VISIBLE);
            holder.text2.setEnabled(true);
            interest2.setChecked(false);
        }

        if (interest3 == null) {
            holder.panel3.setVisibility(View.INVISIBLE);
        } else {
            holder.panel3.setVisibility(View.VISIBLE);
            holder.text3.setText(interest3.getInterest().getInterestName());
            // The third panel's click handler is an InterestClickListener built with this adapter
            // and the interest, unlike the inline listeners of the first two panels.
            holder.text3.setOnClickListener(new InterestClickListener(this, interest3)
            	);
            holder.tag3.setVisibility(View.GONE);

            holder.text3.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text3.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text3.setVisibility(View.VISIBLE);
            holder.text3.setEnabled(true);
            interest3.setChecked(false);
        }

        // The free-passport badge appears for an interest that has a non-null id and an operate
        // type other than 1. The two loops below may replace this badge or hide it.
        if(interest1 !=null &&interest1.getInterest().getInterestId()!=null&&interest1.getInterest().getOperateType()!=1) {
            holder.tag1.setVisibility(View.VISIBLE);
            holder.tag1.setImageResource(R.drawable.choose_interest_free_passport);
        }
        if(interest2 !=null &&interest2.getInterest().getInterestId()!=null&&interest2.getInterest().getOperateType()!=1) {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag2.setImageResource(R.drawable.choose_interest_free_passport);
        }
        if(interest3 !=null&&interest3.getInterest().getInterestId()!=null&&interest3.getInterest().getOperateType()!=1) {
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag3.setImageResource(R.drawable.choose_interest_free_passport);
        }

        // Mark interests the user already has a role in
        boolean already1 = false;
        boolean already2 = false;
        boolean already3 = false;
        // Because of the else-if chain, one role marks at most one panel, and each panel is marked
        // only once; the loop stops early when all three are marked. Example: with roles for
        // interest ids 7 and 9 over panels with ids 9, 4 and 7, the first role marks panel3 and
        // the second marks panel1.
        label:
        for (UserRole role : ColorfulApplication.getUserRoles()) {
            if (already1 && already2 && already3)
                break label;
            // The nullable interest ids are unboxed for the == tests, so values are compared, not
            // object references.
            long icId = role.getInterestId();
            if (!already1 && interest1 !=null&& interest1.getInterest().getInterestId() != null && interest1.getInterest().getInterestId() == icId) {
                // An interest the user has already joined gets the joined badge in place of any
                // free-passport badge, and its text is disabled so it can't be tapped.
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setImageResource(R.drawable.choose_interest_already_join);
                interest1.setChecked(false);
                holder.text1.setEnabled(false);
                already1 = true;
            } else if (!already2 && interest2 !=null&& interest2.getInterest().getInterestId() != null && interest2.getInterest().getInterestId() == icId) {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setImageResource(R.drawable.choose_interest_already_join);
                interest2.setChecked(false);
                holder.text2.setEnabled(false);
                already2 = true;
            } else if (!already3 && interest3 !=null&& interest3.getInterest().getInterestId() != null && interest3.getInterest().getInterestId() == icId) {
                already3 = true;
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag3.setImageResource(R.drawable.choose_interest_already_join);
                interest3.setChecked(false);
                holder.text3.setEnabled(false);
            }
        }

        // Highlight interests currently selected in the activity
        final List<Interest> selectedInterests = activity.getSelectedInterests();

        // This loop runs after the joined-role loop, so a selected interest loses any badge and
        // takes the checked colour even if it was marked as joined. Unlike that loop, one selected
        // id can match more than one panel.
        for (Interest i: selectedInterests) {
            long icId = i.getInterestId();
            if (interest1!=null&&interest1.getInterest().getInterestId() != null&&interest1.getInterest().getInterestId() == icId) {
                holder.tag1.setVisibility(View.GONE);
                holder.text1.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                interest1.setChecked(true);
            }
            if (interest2!=null&&interest2.getInterest().getInterestId() != null&&interest2.getInterest().getInterestId() == icId) {
                holder.tag2.setVisibility(View.GONE);
                holder.text2.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                interest2.setChecked(true);
            }
            if (interest3!=null&&interest3.getInterest().getInterestId() != null&&interest3.getInterest().getInterestId() == icId) {
                holder.tag3.setVisibility(View.GONE);
                holder.text3.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                interest3.setChecked(true);
            }
        }

        if(interest1 !=null) {
            // Each picture URL is resized to a fixed 118.66 by 118.66 size before it is loaded.
            String url = CommonUtils.getResizedImageUrl(interest1.getInterest().getRecommendPic(), 118.66f, 118.66f);
            loadRecommendPic(url, holder.image1, holder.text1, holder.check1, interest1);
        }
        if(interest2 !=null){
            String url2 = CommonUtils.getResizedImageUrl(interest2.getInterest().getRecommendPic(), 118.66f, 118.66f);
            loadRecommendPic(url2, holder.image2, holder.text2, holder.check2, interest2);
        }
        if(interest3 !=null) {
            String url3 = CommonUtils.getResizedImageUrl(interest3.getInterest().getRecommendPic(), 118.66f, 118.66f);
            loadRecommendPic(url3, holder.image3, holder.text3, holder.check3, interest3);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group position is looked up only when the group list is non-empty.
        return (groups == null || groups.size() == 0) ? 0 : groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getInterestGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_choose_interest, null);
        }
        InterestItemViewHolder holder = getGroupHolder(convertView);
        ChooseInterestGroup group = getInterestGroup(groupPosition);
        // The title comes from the interest type's name, and the arrow image follows the expanded
        // state.
        holder.title.setText(group.getInterestType().getTypeName());
        if (isExpanded) {
            holder.statusImage.setImageResource(R.drawable.choose_interest_section_arrow_up);
        } else {
            holder.statusImage.setImageResource(R.drawable.choose_interest_section_arrow_down);
        }
        // The first group hides its top divider so that no line is drawn above the list.
        if (groupPosition == 0) {
            holder.dividerTop.setVisibility(View.GONE);
        } else {
            holder.dividerTop.setVisibility(View.VISIBLE);
        }
        // Only the last group draws a bottom divider, and only while collapsed. With 4 groups,
        // group 3 shows the divider when collapsed and hides it when expanded.
        if (groupPosition == getGroupCount() - 1 && !isExpanded) {
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerBottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so the list is told that ids are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can't be selected as whole rows; taps are handled by the listeners on each
        // panel's text.
        return false;
    }
}

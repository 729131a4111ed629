/*
 * Shows interests three per row on a choose-interests screen, where each row is one inner list of
 * LocalInterest. For each slot, getView first resets the panel to its default look and then layers
 * on badges. An operate type other than 1 adds a free-pass badge. An interest in the user's
 * current roles gets a joined badge and its clicks are disabled. An interest the activity reports
 * as selected gets the checked text colour. Tapping a slot makes the activity toggle it, redraws
 * the list, then posts a selection refresh. Glide loads the images, and once an image is ready the
 * text mask is chosen from the checked flag set during binding.
 */
package im.velnetro.colorful.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseInterestAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * One entry per row. Each inner list is read up to its third interest, and any entries past
     * that are never shown.
     */
    private ArrayList<List<LocalInterest>> interestGroups;
    ChooseInterestActivity activity;

    public ChooseInterestAdapter(ChooseInterestActivity activity, ArrayList<List<LocalInterest>> interestGroups) {
        this.inflater = activity.getLayoutInflater();
        this.interestGroups = interestGroups;
        this.activity = activity;
    }

    /**
     * Reuses the holder stored in the view's tag, creating and storing one the first time a view
     * is seen, so the findViewById lookups run once per inflated row.
     */
    private ChooseInterestViewHolder getHolder(View view) {
        ChooseInterestViewHolder holder = (ChooseInterestViewHolder) view.getTag();
        if (holder == null) {
            holder = new ChooseInterestViewHolder(this, view);
            view.setTag(holder);
        }
        return holder;
    }

    public List<LocalInterest> getInterestGroup(int position) {
        return interestGroups.get(position);
    }

    @Override
    public int getCount() {
        return interestGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return getInterestGroup(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not identify rows here.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            // Inflated with no parent, so the layout attributes on the item root are not resolved
            // against the list.
            view = inflater.inflate(R.layout.item_choose_interest, null);
        }

        ChooseInterestViewHolder holder = getHolder(view);

        List<LocalInterest> interestgroup = getInterestGroup(position);

        // Slots past the group's size stay null; a group of two, for example, leaves interest3
        // null, so panel3 is hidden below.
        LocalInterest interest1 = null;
        if (interestgroup.size() > 0) {
            interest1 = interestgroup.get(0);
        }

        LocalInterest interest2 = null;
        if (interestgroup.size() > 1) {
            interest2 = interestgroup.get(1);
        }

        LocalInterest interest3 = null;
        if (interestgroup.size() > 2) {
            interest3 = interestgroup.get(2);
        }


        // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots stay in
        // their columns.
        if (interest1 == null) {
            holder.panel1.setVisibility(View.INVISIBLE);
        } else {
            holder.panel1.setVisibility(View.VISIBLE);
            holder.text1.setText(interest1.getInterest().getInterestName());
            // 选中之后
            final LocalInterest finalInterest1 = interest1;
            // Listeners are bound again on each call because a recycled row may have shown other
            // interests.
            holder.text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInterestClicked(finalInterest1);
                }
            });
            // Resets everything an earlier bind may have changed: badge hidden, normal text
            // colour, transparent background and clickable text. The later passes turn these back
            // on only where they apply.
            holder.tag1.setVisibility(View.GONE);
            holder.text1.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text1.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text1.setEnabled(true);
            holder.text1.setVisibility(View.VISIBLE);
            // The model's checked flag is cleared here and rebuilt from getSelectedInterests
            // further down, so on every bind it mirrors the activity's selection.
            interest1.setChecked(false);
        }

        if (interest2 == null) {
            holder.panel2.setVisibility(View.INVISIBLE);
        } else {
            holder.panel2.setVisibility(View.VISIBLE);
            holder.text2.setText(interest2.getInterest().getInterestName());

            // 选中之后
            final LocalInterest finalInterest2 = interest2;
            holder.text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInterestClicked(finalInterest2);
                }
            });

            holder.tag2.setVisibility(View.GONE);
            holder.text2.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text2.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text2.setEnabled(true);
            holder.text2.setVisibility(View.VISIBLE);
            interest2.setChecked(false);
        }


        if (interest3 == null) {
            holder.panel3.setVisibility(View.INVISIBLE);
        } else {
            holder.panel3.setVisibility(View.VISIBLE);
            holder.text3.setText(interest3.getInterest().getInterestName());

            // 选中之后
            final LocalInterest finalInterest3 = interest3;
            holder.text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInterestClicked(finalInterest3);
                }
            });

            holder.tag3.setVisibility(View.GONE);
            holder.text3.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_text_selector));
            holder.text3.setBackgroundColor(Color.parseColor("#00000000"));
            holder.text3.setEnabled(true);
            holder.text3.setVisibility(View.VISIBLE);
            interest3.setChecked(false);
        }

        // 处理角标（免费通行）
        if (interest1 != null && interest1.getInterest().getInterestId() != null) {
            // Only interests with an id can get a badge, and an operate type other than 1 shows
            // the free-pass image. A joined badge set later on the same tag replaces it.
            if (interest1.getInterest().getOperateType().intValue() != 1) {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setImageResource(R.drawable.choose_interest_free_passport);
            }
        }
        if (interest2 != null && interest2.getInterest().getInterestId() != null) {
            if (interest2.getInterest().getOperateType() != 1) {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setImageResource(R.drawable.choose_interest_free_passport);
            }
        }
        if (interest3 != null && interest3.getInterest().getInterestId() != null) {
            if (interest3.getInterest().getOperateType() != 1) {
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag3.setImageResource(R.drawable.choose_interest_free_passport);
            }
        }

        // 已加入的兴趣显示已加入角标，并禁止点击
        boolean found1 = false;
        boolean found2 = false;
        boolean found3 = false;

        // Walks the user's roles and matches each role's interest id against the three slots. A
        // match shows the joined badge over any free-pass badge and disables the text so the slot
        // can't be toggled. The found flags end the walk once all three slots are matched. With
        // fewer than three interests that early exit never fires, so every role is read.
        List<UserRole> rs = ColorfulApplication.getUserRoles();
        Iterator<UserRole> iterator = rs.iterator();
        while (iterator.hasNext()) {
            if (found1 && found2 && found3) {
                break;
            }
            UserRole next = iterator.next();
            long interestId = next.getInterestId();

            // The else-if chain lets one role mark at most one slot. A slot already found is
            // skipped, so a later role can match the next slot.
            if (!found1 && interest1 != null && interest1.getInterest().getInterestId() != null
                    && interest1.getInterest().getInterestId().longValue() == interestId) {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag1.setImageResource(R.drawable.choose_interest_already_join);
                holder.text1.setEnabled(false);
                found1 = true;
            } else if (!found2 && interest2 != null && interest2.getInterest().getInterestId() != null
                    && interest2.getInterest().getInterestId().longValue() == interestId) {
                holder.tag2.setVisibility(View.VISIBLE);
                holder.tag2.setImageResource(R.drawable.choose_interest_already_join);
                holder.text2.setEnabled(false);
                found2 = true;
            } else if (!found3 && interest3 != null && interest3.getInterest().getInterestId() != null
                    && interest3.getInterest().getInterestId().longValue() == interestId) {
                found3 = true;
                holder.tag3.setVisibility(View.VISIBLE);
                holder.tag3.setImageResource(R.drawable.choose_interest_already_join);
                holder.text3.setEnabled(false);
            }
        }

        // 的确选中的
        for (Interest next : activity.getSelectedInterests()) {
            // Each selected interest is compared with all three slots, not just the first match.
            // The checked colour and the model's checked flag go on every slot whose id matches,
            // including joined ones.
            long interestId = next.getInterestId();

            if (interest1 != null) {
                if (interest1.getInterest().getInterestId() != null && interest1.getInterest().getInterestId().longValue() == interestId) {
                    holder.text1.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                    interest1.setChecked(true);
                }
            }
            if (interest2 != null) {
                if (interest2.getInterest().getInterestId() != null && interest2.getInterest().getInterestId().longValue() == interestId) {
                    holder.text2.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                    interest2.setChecked(true);
                }
            }
            if (interest3 != null) {
                if (interest3.getInterest().getInterestId() != null && interest3.getInterest().getInterestId().longValue() == interestId) {
                    holder.text3.setTextColor(activity.getResources().getColorStateList(R.color.choose_interest_checked_text_selector));
                    interest3.setChecked(true);
                }
            }
        }

        // 显示图片
        if (interest1 != null) {
            // Requests the image at 118.66 by 118.66 through getResizedImageUrl. Loading starts
            // after the checked flags are settled, so the ready callback sees this bind's state.
            loadInterestImage(CommonUtils.getResizedImageUrl(interest1.getInterest().getRecommendPic(), 118.66f, 118.66f), holder.image1, holder.text1, interest1);
        }
        if (interest2 != null) {
            loadInterestImage(CommonUtils.getResizedImageUrl(interest2.getInterest().getRecommendPic(), 118.66f, 118.66f), holder.image2, holder.text2, interest2);
        }
        if (interest3 != null) {
            loadInterestImage(CommonUtils.getResizedImageUrl(interest3.getInterest().getRecommendPic(), 118.66f, 118.66f), holder.image3, holder.text3, interest3);
        }

        return view;
    }

    // 加载
    private void loadInterestImage(String url, ImageView imageView, final TextView textView, final LocalInterest interest) {

        // Once the image is drawn, the text mask is picked from the checked flag. While only the
        // placeholder shows, the text keeps the transparent background set during binding.
        Glide.with(activity).load(url).placeholder(R.color.choose_interest_placeholder).centerCrop().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                    com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                if (interest.isChecked()) {
                    textView.setBackgroundResource(R.drawable.choose_interest_mask_checked_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.choose_interest_mask_selector);
                }
            }
        });
    }

    /**
     * The toggle comes first so that the notifyDataSetChanged redraw reads the updated
     * getSelectedInterests.
     */
    private void onInterestClicked(LocalInterest interest) {
        activity.toggleInterest(interest);
        notifyDataSetChanged();

        // A Handler made here uses the calling thread's looper, so refreshSelection runs on the UI
        // thread after this click handling returns.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                activity.refreshSelection();
            }
        });
    }

}

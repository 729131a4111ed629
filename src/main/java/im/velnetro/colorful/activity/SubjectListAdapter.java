/*
 * Lists the activity's topics, with each row showing a title and an image that Glide loads from
 * the subject's images value. Rows are recycled through a GradeViewHolder stored in the view tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

class SubjectListAdapter extends BaseAdapter {

    SubjectListAdapter(SearchTopicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // There is no null check, so activity.topics must be set before the list first asks for
        // its count.
        return activity.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only new rows are inflated and given a holder; recycled rows keep theirs in the tag.
        if(view == null)
        {
            view = activity.mLayoutInflater.inflate(R.layout.item_list_dialog, null);
            view.setTag(new GradeViewHolder(view));
        }
        GradeViewHolder gradeViewHolder = (GradeViewHolder)view.getTag();
        gradeViewHolder.gradeText.setText(activity.topics.get(position).getTitle());
        Glide.with(viewGroup.getContext()).load(activity.topics.get(position).getImages()).into(gradeViewHolder.gradeIcon);
        return view;
    }

    final SearchTopicActivity activity;
}

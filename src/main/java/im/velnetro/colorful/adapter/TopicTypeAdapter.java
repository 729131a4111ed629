/*
 * Lists topics, each row showing a type icon tinted blue, a title, a formatted join count and a
 * cover image loaded by Glide. It can be built from an Activity or a Fragment. Whichever is given
 * supplies the resources and the Glide request manager, and the other stays null. setSubjects
 * copies the given list into the adapter's own list and redraws.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Subject;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class TopicTypeAdapter extends BaseAdapter {
    /**
     * Types 1 to 4 follow the same order as exampleIcons; getView maps type t to exampleIcons[t -
     * 1].
     */
    public final int typeWrite = 1;
    public final int typePicture = 2;
    public final int typeImageText = 3;
    public final int typeRecord = 4;

    private LayoutInflater inflater;
    private List<Subject> subjects;
    private int[] exampleIcons = new int[]{R.drawable.school_topic_example_write,
            R.drawable.school_topic_example_picture, R.drawable.school_topic_example_image_text,
            R.drawable.school_topic_example_record};
    private com.bumptech.glide.RequestManager imageLoader;
    private Activity activity;
    private Fragment fragment;

    public TopicTypeAdapter(Activity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
        subjects = new ArrayList<>();
        // The Glide request manager is tied to the activity, so loads follow its lifecycle.
        imageLoader = Glide.with(activity);
    }

    public TopicTypeAdapter(Fragment fragment, LayoutInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
        subjects = new ArrayList<>();
        imageLoader = Glide.with(fragment);
    }

    public void setSubjects(List<Subject> subjects) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show;
        // null just empties it.
        this.subjects.clear();
        if (subjects != null) {
            this.subjects.addAll(subjects);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjects != null ? subjects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicTypeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_topic, parent, false);
            holder = new TopicTypeViewHolder(this, convertView);
        } else {
            holder = (TopicTypeViewHolder) convertView.getTag();
        }
        Subject subject = subjects.get(position);
        // Subtracting 1 turns the 1-based type into an index into exampleIcons; for example, type
        // 3 picks the image-text icon.
        int type = CommonUtils.safeInteger(subject.getType()).intValue() - 1;

        // Exactly one of fragment and activity is set, depending on which constructor was used.
        if (fragment != null) {
            holder.iconView.setColorFilter(fragment.getResources().getColor(R.color.blue));
        } else {
            holder.iconView.setColorFilter(activity.getResources().getColor(R.color.blue));
        }
        if (type >= 0 && type < exampleIcons.length) {
            holder.iconView.setImageResource(exampleIcons[type]);
        } else {
            // Out-of-range types clear the icon with resource 0, so a recycled row does not keep
            // an old icon.
            holder.iconView.setImageResource(0);
        }
        holder.titleView.setText(subject.getTitle());
        holder.lookCountView.setText(String.format("有%d人路过", CommonUtils.safeInteger(subject.getJoins())));
        String imageUrl = subject.getImages();
        // Shows a default image until the cover loads, then fits it inside the view keeping its
        // aspect ratio.
        imageLoader.load(imageUrl).placeholder(R.drawable.school_topic_default).fitCenter().into(holder.typeView);
        return convertView;
    }
}

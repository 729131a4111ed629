/*
 * Lists text-only posts. SubjectBaseAdapter binds the shared row parts, then this adapter reads
 * the "text" field from each post's JSON content and shows it. The holder is created once per view
 * and kept in the view's tag, so both binds use the same holder.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.velnetro.api.domain.SubjectContent;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicTextAdapter extends SubjectBaseAdapter {
    public TopicTextAdapter(BaseActivity activity, ArrayList<SubjectContent> contents) {
        super(activity, contents);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_topic_text;
    }

    TopicTextViewHolder obtainHolder(View view) {
        TopicTextViewHolder holder = (TopicTextViewHolder) view.getTag();
        if (holder == null) {
            holder = new TopicTextViewHolder(this, view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    SubjectViewHolder getHolder(View view){
        return obtainHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TopicTextViewHolder holder = obtainHolder(view);

        SubjectContent content = getContent(position);
        JSONObject data;
        String text = null;
        try {
            data = new JSONObject(content.getContent());
            // A missing field gives an empty string, while malformed JSON leaves text null; either
            // way the view ends up with no text.
            text = data.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.contentView.setText(text);
        return view;
    }
}

/*
 * Keeps two lists behind one adapter: hot comments, replaced as a whole by setHotComments, and
 * latest comments, prepended one at a time by addComment. The adapter shows all hot comments first
 * and then the latest ones, and every change calls notifyDataSetChanged. removeComment matches by
 * id in both lists, so a separate copy of the same comment is still removed.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments under an article: the hot comments, then the comments sent from the article page,
 * newest first.
 */
public class CommentListFragment extends BaseFragment {
    private final List<Comment> hotComments = new ArrayList<Comment>();
    private final List<Comment> latestComments = new ArrayList<Comment>();
    private final CommentsAdapter adapter = new CommentsAdapter();

    public void setHotComments(List<Comment> comments) {
        hotComments.clear();
        hotComments.addAll(comments);
        adapter.notifyDataSetChanged();
    }

    public void addComment(Comment comment) {
        // Inserting at 0 keeps the newest comment at the top of the latest section.
        latestComments.add(0, comment);
        adapter.notifyDataSetChanged();
    }

    /** A comment deleted on the comment list: these rows hold their own copy of it (same id). */
    public void removeComment(Comment comment) {
        // comment.getId() must not be null, since equals is called on it.
        hotComments.removeIf(c -> comment.getId().equals(c.getId()));
        latestComments.removeIf(c -> comment.getId().equals(c.getId()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Only redraws; no data changes here.
     */
    public void showLatestComments() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    private class CommentsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With 2 hot and 3 latest comments the list has 5 rows.
            return hotComments.size() + latestComments.size();
        }

        @Override
        public Comment getItem(int position) {
            // In that case position 3 is past the 2 hot rows and maps to latest index 1.
            return position < hotComments.size() ? hotComments.get(position)
                    : latestComments.get(position - hotComments.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled, so every text below is set on each call; the label is set to an
            // empty string on non-hot rows to clear a recycled hot label.
            if (view == null) {
                view = inflater.inflate(R.layout.item_article_comment, parent, false);
            }
            Comment comment = getItem(position);
            ((TextView) view.findViewById(R.id.tvName)).setText(comment.getNickName());
            ((TextView) view.findViewById(R.id.tvText)).setText(comment.getComment());
            ((TextView) view.findViewById(R.id.tvDate)).setText(DateUtils.formatTime(comment.getCtime()));
            ((TextView) view.findViewById(R.id.tv_user_label)).setText(position < hotComments.size() ? "热门" : "");
            // Glide is bound to this fragment, so loads stop with its lifecycle; the placeholder
            // shows until the avatar arrives.
            Glide.with(CommentListFragment.this).load(comment.getImgPath()).placeholder(R.drawable.default_circle_head_image)
                    .transform(new GlideCircleTransform(getActivity())).into((ImageView) view.findViewById(R.id.ivAvatar));
            return view;
        }
    }
}

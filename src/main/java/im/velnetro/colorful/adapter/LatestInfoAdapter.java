/*
 * Binds Article objects to item_latest_info rows for an ArticleListFragment, which also supplies
 * the resources and the Glide lifecycle. setData can swap in a new list. Only when the fragment is
 * a LatestInfoFragment is each title checked against its read record.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Article;

import im.velnetro.colorful.fragment.ArticleListFragment;
import im.velnetro.colorful.fragment.LatestInfoFragment;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Article rows: thumbnail, title, summary and publish time. Titles of articles already opened in
 * a LatestInfoFragment are greyed.
 */
public class LatestInfoAdapter extends BaseAdapter {
    private final ArticleListFragment fragment;
    private final LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0.
     */
    private List<Article> articles;

    public LatestInfoAdapter(ArticleListFragment fragment, LayoutInflater inflater, List<Article> articles) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.articles = articles;
    }

    /** Shows the given list (kept, not copied). */
    public void setData(List<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is ever asked for.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_latest_info, parent, false);
        }
        // Positions come from getCount, so the list is non-null by the time a row is bound.
        Article article = articles.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(article.getTitle());
        // Any other ArticleListFragment never greys a title.
        boolean read = fragment instanceof LatestInfoFragment && ((LatestInfoFragment) fragment).isRead(article.getId());
        // Read titles use the new_guidance colour and others black. The colour is set on every
        // bind so a recycled row loses an old grey.
        title.setTextColor(fragment.getResources().getColor(read ? R.color.new_guidance : android.R.color.black));
        ((TextView) convertView.findViewById(R.id.desc)).setText(article.getArtDesc());
        ((TextView) convertView.findViewById(R.id.time)).setText(
                article.getPublishTime() == null ? "" : DateUtils.formatTime(article.getPublishTime()));
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
        // A null or empty thumbnail URL hides the image, but the Glide load below runs either way.
        thumbnail.setVisibility(article.getThumbnail() == null || article.getThumbnail().isEmpty() ? View.GONE : View.VISIBLE);
        Glide.with(fragment).load(article.getThumbnail()).placeholder(R.color.default_img).into(thumbnail);
        return convertView;
    }
}

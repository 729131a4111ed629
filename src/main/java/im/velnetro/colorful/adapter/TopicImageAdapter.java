/*
 * Lists image posts. After the shared row bind, it reads the text and the first image URL from
 * each post's JSON content. It prefers a locally cached file if ServerUrlCache has one, then sizes
 * the image view by fitting the image's reported size into bounds derived from the content width.
 * Remote images are requested through a resized URL for that size, and Glide decodes at the same
 * override size. The chosen size is also written to the image view's tag as "WxH".
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.SubjectContent;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicImageAdapter extends SubjectBaseAdapter {
    /**
     * Bounds for the image view: width and height each range from half the content width to the
     * full content width.
     */
    private int minWidth;
    private int maxWidth;
    private int minHeight;
    private int maxHeight;
    /**
     * Fraction of maxWidth that wide images are scaled to on the first pass of fitImageSize.
     */
    private float ratio = 0.7f;
    /**
     * Shared by every getView call; its values hold only until the next bind.
     */
    private int[] sizeBuffer;

    public TopicImageAdapter(BaseActivity activity, ArrayList<SubjectContent> contents) {
        super(activity, contents);
        maxWidth = computeContentWidth(activity);
        // For example, a content width of 1000 gives widths and heights between 500 and 1000.
        minWidth = (int) (maxWidth * 0.5);
        maxHeight = maxWidth;
        minHeight = minWidth;
        sizeBuffer = new int[2];
    }

    public static int computeContentWidth(Activity activity) {
        return (int) (CommonUtils.getDisplayMetrics(activity).widthPixels - activity.getResources().getDimension(
                R.dimen.topic_audio_item_margin_left) - activity.getResources().getDimension(
                R.dimen.margin_horizontal));
    }

    /**
     * Fits an image size into the given bounds, keeping its aspect ratio where possible.
     *
     * @return {width, height}
     */
    public static int[] fitImageSize(int imageWidth, int imageHeight, int maxWidth, int minWidth,
                                     int maxHeight, int minHeight, float ratio) {
        int[] result = new int[2];
        float widthHeightRatio = (float) imageWidth / imageHeight;
        // Trace with bounds 500 to 1000 and ratio 0.7: a 1400x700 image is wider than 700, so it
        // becomes 700x350. 350 is below minHeight, so the height becomes 500 and the width 1000,
        // giving 1000x500.
        if (imageWidth > maxWidth * ratio) {
            result[0] = (int) (maxWidth * ratio);
            result[1] = (int) (result[0] / widthHeightRatio);
        } else if (imageWidth < minWidth) {
            result[0] = minWidth;
            result[1] = (int) (result[0] / widthHeightRatio);
        } else {
            result[0] = imageWidth;
            result[1] = imageHeight;
        }

        // The height clamps run after the width pass and re-derive the width from the aspect
        // ratio.
        if (result[1] < minHeight) {
            result[1] = minHeight;
            result[0] = (int) (result[1] * widthHeightRatio);
        }

        if (result[1] > maxHeight) {
            result[1] = maxHeight;
            result[0] = (int) (result[1] * widthHeightRatio);
        }

        // These last clamps keep the width in range even when that breaks the aspect ratio.
        if (result[0] < minWidth) {
            result[0] = minWidth;
        }

        if (result[0] > maxWidth) {
            result[0] = maxWidth;
        }
        return result;
    }

    @Override
    int getLayoutId() {
        return R.layout.item_topic_image;
    }

    TopicImageViewHolder obtainHolder(View view) {
        // The holder is cached in the view's tag, so the base bind and this bind share one holder.
        TopicImageViewHolder holder = (TopicImageViewHolder) view.getTag();
        if (holder == null) {
            holder = new TopicImageViewHolder(this, view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    SubjectViewHolder getHolder(View view) {
        return obtainHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TopicImageViewHolder holder = obtainHolder(view);

        SubjectContent content = getContent(position);
        JSONArray images = null;
        String imageUrl = null;
        JSONObject data;
        String text = null;
        try {
            data = new JSONObject(content.getContent());
            text = data.optString("text");
            String imageJSON = data.optString("images");
            // "images" is itself a JSON string holding an array. If it is missing or malformed,
            // the JSONException leaves imageUrl null while the text already read is kept.
            images = new JSONArray(imageJSON);
            imageUrl = images.optString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.contentView.setText(text);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        if (imageUrl != null) {
            // A known local file is used in place of the network URL.
            String cachePath = ServerUrlCache.getLocalPath(imageUrl);
            String url = null;
            if (cachePath != null) {
                url = cachePath;
            } else {
                url = imageUrl;
            }
            // getImageSize may return null; then the minimum width and height are used.
            int[] localSize = CommonUtils.getImageSize(url);
            int[] size = null;
            if (localSize != null) {
                size = fitImageSize(localSize[0], localSize[1], maxWidth, minWidth, maxHeight, minHeight, ratio);
            }
            if (size == null) {
                sizeBuffer[0] = minWidth;
                sizeBuffer[1] = minHeight;
            } else {
                sizeBuffer[0] = size[0];
                sizeBuffer[1] = size[1];
            }
            // Only remote URLs are rewritten to request a resized image; local paths load as they
            // are.
            if (cachePath == null) {
                url = CommonUtils.getResizedImageUrl(url, sizeBuffer[0], sizeBuffer[1]);
            }
            imageUrl = url;
        } else {
            sizeBuffer[0] = minWidth;
            sizeBuffer[1] = minHeight;
        }
        layoutParams.width = sizeBuffer[0];
        layoutParams.height = sizeBuffer[1];
        holder.imageView.setLayoutParams(layoutParams);

        // Records the shown size, for example "500x1000".
        holder.imageView.setTag(sizeBuffer[0] + "x" + sizeBuffer[1]);
        holder.imageView.setOnClickListener(activity);
        // Caches both source and transformed results on disk and decodes at exactly the view's
        // size.
        Glide.with(activity).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.color.default_img)
                .override(sizeBuffer[0], sizeBuffer[1]).into(holder.imageView);
        return view;
    }
}

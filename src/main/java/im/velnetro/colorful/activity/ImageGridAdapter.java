/*
 * Grid adapter for WriteTopicImageActivity's picked images, backed by the list of path strings
 * passed in, which it keeps by reference. A special entry "flag_item_image_add" renders as the
 * add-photo button, and delete mode shows a delete icon on every other cell. Item views are
 * reused, each with an ImageGridViewHolder cached in its tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {
    private boolean editMode;
    final WriteTopicImageActivity activity;
    /**
     * The caller's own list, so its changes show after notifyDataSetChanged.
     */
    private ArrayList<String> paths;

    public ImageGridAdapter(WriteTopicImageActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    private ImageGridViewHolder getHolder(View view) {
        // A recycled view already carries its holder, so the view lookups run once per view.
        ImageGridViewHolder holder = (ImageGridViewHolder) view.getTag();
        if (holder == null) {
            holder = new ImageGridViewHolder(this, view);
            view.setTag(holder);
        }
        return holder;
    }

    public String getPath(int position) {
        return this.paths.get(position);
    }

    public void setDeleteMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isDeleteMode() {
        return this.editMode;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the grid supplies layout params when it adds the view.
            convertView = this.activity.mLayoutInflater.inflate(R.layout.item_write_info, null);
        }
        ImageGridViewHolder holder = getHolder(convertView);
        String path = this.paths.get(position);
        // the "add photo" placeholder entry shows the add button instead of an image
        if (path.equals("flag_item_image_add")) {
            // Loads an empty model so only the placeholder drawable shows.
            Glide.with(this.activity).load("").placeholder(R.drawable.write_info_add_photo_selector).centerCrop().into(holder.imageView);
        } else {
            Glide.with(this.activity).load(path.startsWith("http://") ? CommonUtils.getResizedImageUrl(path, 70.0f, 70.0f) : "file://" + path)
                    .placeholder(R.color.default_img).centerCrop().into(holder.imageView);
        }
        // The add entry never gets a delete icon, even in delete mode.
        if (!this.editMode || path.equals("flag_item_image_add")) {
            holder.deleteImg.setVisibility(View.GONE);
        } else {
            holder.deleteImg.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}

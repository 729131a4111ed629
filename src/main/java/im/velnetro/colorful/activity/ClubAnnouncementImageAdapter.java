/*
 * Feeds the announcement screen's image grid from a list of path strings, reusing each inflated
 * cell through a holder kept in the view's tag. The entry equal to "flag_item_image_add" draws the
 * add-photo selector instead of an image; the others load through Glide, with http URLs resized to
 * 70x70 and local paths read as file URIs. A selection flag set from outside shows the delete
 * badge on every real image and never on the add entry.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

class ClubAnnouncementImageAdapter
  extends BaseAdapter
{
  private boolean selectionMode;
  final WriteClubAnnouncementActivity activity;
  /**
   * The list passed to the constructor is stored as-is, so changes made through the caller's
   * reference appear on the next redraw.
   */
  private ArrayList<String> imagePaths;
  
  public ClubAnnouncementImageAdapter(WriteClubAnnouncementActivity activity, ArrayList imagePaths)
  {
    this.activity = activity;
    this.imagePaths = imagePaths;
  }
  
  private ClubAnnouncementImageHolder getHolder(View view)
  {
    ClubAnnouncementImageHolder holder = (ClubAnnouncementImageHolder)view.getTag();
    if (holder == null)
    {
      holder = new ClubAnnouncementImageHolder(this, view);
      view.setTag(holder);
      return holder;
    }
    return holder;
  }
  
  public int getCount()
  {
    return this.imagePaths.size();
  }
  
  public String getImagePath(int position)
  {
    return this.imagePaths.get(position);
  }
  
  public Object getItem(int position)
  {
    return getImagePath(position);
  }
  
  public long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = this.activity.mLayoutInflater.inflate(R.layout.item_write_info, null);
    }
    ClubAnnouncementImageHolder holder = getHolder(convertView);
    String str = this.imagePaths.get(position);
    if (str.equals("flag_item_image_add")) {
      Glide.with(this.activity).load("").placeholder(R.drawable.write_info_add_photo_selector).centerCrop().into(holder.image);
    } else {
      // remote images load a 70x70 thumbnail, local ones are loaded from the file
      Glide.with(this.activity).load(str.startsWith("http://") ? CommonUtils.getResizedImageUrl(str, 70.0F, 70.0F) : "file://" + str).placeholder(R.color.default_img).centerCrop().into(holder.image);
    }
    if ((this.selectionMode) && (!str.equals("flag_item_image_add"))) {
      holder.deleteButton.setVisibility(View.VISIBLE);
    } else {
      holder.deleteButton.setVisibility(View.GONE);
    }
    return convertView;
  }
  
  public boolean isSelectionMode()
  {
    return this.selectionMode;
  }
  
  /**
   * Only stores the flag; visible cells keep their badge state until getView runs for them again.
   */
  public void setSelectionMode(boolean selectionMode)
  {
    this.selectionMode = selectionMode;
  }
}

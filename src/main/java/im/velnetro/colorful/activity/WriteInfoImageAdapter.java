/*
 * Feeds WriteInfoActivity's image grid from a list of local path strings, reusing each inflated
 * cell through a holder kept in the view's tag. The entry equal to "flag_item_image_add" draws the
 * add-photo selector, and every other entry is loaded by Glide as a File. A selection flag set
 * from outside shows the delete badge on every real image and never on the add entry.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.ArrayList;

class WriteInfoImageAdapter
  extends BaseAdapter
{
  private boolean selectionMode;
  final WriteInfoActivity activity;
  /**
   * The list passed in is stored as-is, so changes made through the caller's reference appear on
   * the next redraw.
   */
  private ArrayList<String> imagePaths;
  
  public WriteInfoImageAdapter(WriteInfoActivity activity, ArrayList imagePaths)
  {
    this.activity = activity;
    this.imagePaths = imagePaths;
  }
  
  private WriteInfoImageHolder getHolder(View view)
  {
    WriteInfoImageHolder holder = (WriteInfoImageHolder)view.getTag();
    if (holder == null)
    {
      holder = new WriteInfoImageHolder(this, view);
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
    View view = convertView;
    if (convertView == null) {
      view = this.activity.mLayoutInflater.inflate(R.layout.item_write_info, null);
    }
    WriteInfoImageHolder holder = getHolder(view);
    String str = this.imagePaths.get(position);
    if (str.equals("flag_item_image_add")) {
      Glide.with(this.activity).load("").placeholder(R.drawable.write_info_add_photo_selector).centerCrop().into(holder.image);
    } else {
      Glide.with(this.activity).load(new File(str)).placeholder(R.color.default_img).centerCrop().into(holder.image);
    }
    if ((this.selectionMode) && (!str.equals("flag_item_image_add"))) {
      holder.deleteButton.setVisibility(View.VISIBLE);
    } else {
      holder.deleteButton.setVisibility(View.GONE);
    }
    return view;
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

package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Same rules as the announcement adapter, except every path other than the sentinel is loaded as a
 * local File.
 */
class WriteInfoImageAdapter
  extends BaseAdapter
{
  private boolean selectionMode;
  final WriteInfoActivity activity;
  private ArrayList<String> imagePaths;
  
  public WriteInfoImageAdapter(WriteInfoActivity paramWriteInfoActivity, ArrayList paramArrayList)
  {
    this.activity = paramWriteInfoActivity;
    this.imagePaths = paramArrayList;
  }
  
  /**
   * The holder is cached in the view tag and reused when the row view is recycled.
   */
  private WriteInfoImageHolder getHolder(View paramView)
  {
    WriteInfoImageHolder localWriteInfoImageHolder = (WriteInfoImageHolder)paramView.getTag();
    if (localWriteInfoImageHolder == null)
    {
      localWriteInfoImageHolder = new WriteInfoImageHolder(this, paramView);
      paramView.setTag(localWriteInfoImageHolder);
      return localWriteInfoImageHolder;
    }
    return localWriteInfoImageHolder;
  }
  
  public int getCount()
  {
    return this.imagePaths.size();
  }
  
  public String getImagePath(int paramInt)
  {
    return (String)this.imagePaths.get(paramInt);
  }
  
  public Object getItem(int paramInt)
  {
    return getImagePath(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    // Every item reports id 0.
    return 0L;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (paramView == null) {
      localView = this.activity.mLayoutInflater.inflate(R.layout.item_write_info, null);
    }
    WriteInfoImageHolder localHolder = getHolder(localView);
    String str = (String)this.imagePaths.get(paramInt);
    if (str.equals("flag_item_image_add")) {
      Glide.with(this.activity).load("").placeholder(R.drawable.write_info_add_photo_selector).centerCrop().into(localHolder.image);
    } else {
      // Each non-sentinel path is loaded from a local File. No url prefix is checked.
      Glide.with(this.activity).load(new File(str)).placeholder(R.color.default_img).centerCrop().into(localHolder.image);
    }
    // The delete button shows only in selection mode and never on the add tile. 0 is VISIBLE and 8
    // is GONE.
    if ((this.selectionMode) && (!str.equals("flag_item_image_add"))) {
      localHolder.deleteButton.setVisibility(View.VISIBLE);
    } else {
      localHolder.deleteButton.setVisibility(View.GONE);
    }
    return localView;
  }
  
  public boolean isSelectionMode()
  {
    return this.selectionMode;
  }
  
  public void setSelectionMode(boolean paramBoolean)
  {
    // Rows reflect the new mode only when getView runs again.
    this.selectionMode = paramBoolean;
  }
}

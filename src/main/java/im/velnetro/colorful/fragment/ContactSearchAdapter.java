/*
 * Supplies rows for the contact search results. It reads the fragment's shared result list on
 * every call, so it follows the latest filter without holding its own copy. Each row shows a
 * circular avatar sized to the normal avatar dimension, the nickname, an optional label and a
 * check mark whose image follows the contact's checked state.
 */
package im.velnetro.colorful.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

class ContactSearchAdapter extends BaseAdapter {
  private final ContactsListFragment fragment;

  /**
   * Glide requests are tied to this fragment, which is passed separately from the fragment whose
   * data is read.
   */
  private ContactsListFragment requestFragment;

  public ContactSearchAdapter(ContactsListFragment fragment, ContactsListFragment contactListFragment) {
    this.fragment = fragment;
    this.requestFragment = contactListFragment;
  }

  @Override
  public int getCount() {
    // A null result list counts as no rows rather than failing.
    return fragment.searchResults == null ? 0 : fragment.searchResults.size();
  }

  @Override
  public Object getItem(int position) {
    return fragment.searchResults.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are recycled: a row is inflated and its views cached in a holder tag only when none is
    // offered; otherwise the cached holder is reused.
    SearchViewHolder holder = null;
    final Contact contact = fragment.searchResults.get(position);
    if (convertView == null) {
      holder = new SearchViewHolder();
      convertView = fragment.inflater.inflate(R.layout.layout_contact_search, null);
      holder.avatarView = (ImageView) convertView.findViewById(R.id.ivAvatar);
      holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
      holder.checkView = (ImageView) convertView.findViewById(R.id.ivCheck);
      holder.labelView = (TextView) convertView.findViewById(R.id.tv_user_label);
      convertView.setTag(holder);
    } else {
      holder = (SearchViewHolder) convertView.getTag();
    }

    // The avatar URL asks for the normal avatar size in both width and height, and the default
    // avatar shows until the image loads.
    Glide.with(requestFragment)
        .load(CommonUtils.getResizedImageUrl(contact.getImgPath(),
            fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
            fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
        .placeholder(R.drawable.default_avatar144)
        .transform(new GlideCircleTransform(fragment.getActivity()))
        .into(holder.avatarView);
    holder.nameView.setText(contact.getNickename());
    // The label view is hidden when the label is empty, so recycled rows don't keep an earlier
    // contact's label.
    if (TextUtils.isEmpty(contact.getLabel())) {
      holder.labelView.setVisibility(View.GONE);
    } else {
      holder.labelView.setVisibility(View.VISIBLE);
      holder.labelView.setText(contact.getLabel());
    }
    holder.checkView.setTag(contact.getId());
    if (fragment.checkable) {
      holder.checkView.setVisibility(View.VISIBLE);
    } else {
      holder.checkView.setVisibility(View.GONE);
    }

    // The checked state picks the check image. State 0 also disables the view, states 1 and 2 only
    // change the image, and any other value leaves the row's image as it was.
    switch (contact.getIsChecked()) {
      case 0:
        holder.checkView.setImageResource(R.drawable.multi_choice_unclick);
        holder.checkView.setEnabled(false);
        break;
      case 1:
        holder.checkView.setImageResource(R.drawable.multi_choice_click);
        break;
      case 2:
        holder.checkView.setImageResource(R.drawable.multi_choice_n);
        break;
      default:
    }
    return convertView;
  }
}

/*
 * Lists contacts for ContactsChooseActivity, which owns the list. Each row decides on its own
 * whether it starts a section by comparing its title with the row before, so the list must be
 * sorted by title for each letter to appear once. The check image follows the contact's state, and
 * the avatar falls back to the default image when there is no path.
 */
package im.velnetro.colorful.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.activity.ContactsChooseActivity;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Contacts to choose from (item_choose_contacts): the section letter above the first of each
 * letter (when sections are shown), a check mark by state (0 fixed, 1 chosen, 2 not chosen),
 * avatar and name.
 */
public class ContactsAdapter extends BaseAdapter {
    private final ContactsChooseActivity activity;
    private final LayoutInflater inflater;
    private final List<Contact> contacts;
    private final boolean showSections;

    public ContactsAdapter(ContactsChooseActivity activity, LayoutInflater inflater, List<Contact> contacts, boolean showSections) {
        this.activity = activity;
        this.inflater = inflater;
        this.contacts = contacts;
        this.showSections = showSections;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_contacts, parent, false);
        }
        Contact contact = getItem(position);
        TextView section = (TextView) convertView.findViewById(R.id.contact_section);
        // Position 0 always starts a section; a later row starts one when its title differs from
        // the previous one, so titles A, A, B show the header on rows 0 and 2.
        boolean first = position == 0 || !TextUtils.equals(contact.getTitle(), getItem(position - 1).getTitle());
        section.setVisibility(showSections && first ? View.VISIBLE : View.GONE);
        section.setText(contact.getTitle());
        ImageView check = (ImageView) convertView.findViewById(R.id.contact_check);
        // 1 draws as chosen, 0 as fixed, and any other value as not chosen.
        check.setImageResource(contact.getIsChecked() == 1 ? R.drawable.contact_checked
                : contact.getIsChecked() == 0 ? R.drawable.contact_check_disabled : R.drawable.contact_unchecked);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.contact_avatar);
        // An empty path sets the default avatar directly; otherwise Glide loads the image, tied to
        // the activity.
        if (TextUtils.isEmpty(contact.getImgPath())) {
            avatar.setImageResource(R.drawable.default_me_avatar);
        } else {
            Glide.with(activity).load(contact.getImgPath()).into(avatar);
        }
        ((TextView) convertView.findViewById(R.id.contact_name)).setText(contact.getNickename());
        return convertView;
    }
}

/*
 * Binds matched address-book contacts to recycled rows. Each row gets a circular avatar sized to
 * avatar_size_normal and an add button whose label, enabled state and listener follow the
 * contact's friend and applied flags.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * Address-book matches (item_phone_contact): avatar, address-book name, nickname and an add
 * button tagged with the role id (AddContactCallback finds it by that tag).
 */
class PhoneContactsAdapter extends BaseAdapter {

    final AddPhoneContactsActivity activity;
    /**
     * The list is held by reference, so callers see the same list this adapter reads.
     */
    private final List<LocalUserContacts> contacts;

    PhoneContactsAdapter(AddPhoneContactsActivity activity, List<LocalUserContacts> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable per contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when there is no recycled row; every field below is set on each
        // bind, because a recycled view still shows the previous contact.
        if (convertView == null) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_phone_contact, parent, false);
        }
        LocalUserContacts contact = contacts.get(position);
        ((TextView) convertView.findViewById(R.id.phone_contact_name)).setText(contact.getContactsName());
        ((TextView) convertView.findViewById(R.id.phone_contact_nickname)).setText(contact.getNickname());
        int size = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(contact.getImgPath(), size, size))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.phone_contact_avatar));
        TextView add = (TextView) convertView.findViewById(R.id.phone_contact_add);
        // The tag is set on every bind, so a recycled button never keeps another contact's role
        // id.
        add.setTag(contact.getRid());
        // getIsFriend is a Boolean; comparing it with TRUE treats null as not a friend instead of
        // failing on unboxing.
        boolean friend = Boolean.TRUE.equals(contact.getIsFriend());
        // Friend takes precedence over applied, so a contact that is both shows the added label.
        // Clearing the listener leaves a recycled disabled button with no old handler.
        if (friend || contact.isApplied()) {
            add.setText(friend ? "已添加" : "已申请");
            add.setEnabled(false);
            add.setOnClickListener(null);
        } else {
            add.setText("添加");
            add.setEnabled(true);
            add.setOnClickListener(new PhoneContactClickListener(this, contact, position));
        }
        return convertView;
    }
}

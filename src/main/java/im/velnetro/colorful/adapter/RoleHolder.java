/*
 * Holds the avatar and nickname views of one existing-role row, found once by id in the
 * constructor. ExistingRoleAdapter stores the holder in the row's tag so the row can be reused.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.company.juncai.R;

class RoleHolder {
    public RoleHolder(ExistingRoleAdapter adapter, View root) {
        this.adapter = adapter;
        avatar = (CircleImageView) root.findViewById(R.id.imageView);
        nickname = (TextView) root.findViewById(R.id.textView);
    }

    CircleImageView avatar;
    TextView nickname;
    final ExistingRoleAdapter adapter;
}

/*
 * Click handler bound to one subject row's avatar. It opens the role page for the content's rid
 * through the adapter's host activity.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.SubjectContent;

import im.velnetro.colorful.util.CommonUtils;

class SubjectAvatarClickListener implements View.OnClickListener {
    final SubjectBaseAdapter adapter;
    final SubjectContent content;

    SubjectAvatarClickListener(SubjectBaseAdapter adapter, SubjectContent content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openRolePage(adapter.activity, content.getRid().longValue());
    }
}

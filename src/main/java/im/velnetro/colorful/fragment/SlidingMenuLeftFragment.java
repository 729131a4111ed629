/*
 * Builds and refreshes the main screen's side menu from ColorfulApplication's current role and
 * role list. The broadcast receiver is registered in onCreate and removed in onDestroy, while
 * refresh can only draw after onCreateView has inflated the views, so earlier broadcasts are
 * dropped. A touch on a role row goes through RoleSwitchClickListener to switchRole, whose success
 * callback stores the role, broadcasts it and replaces the activity stack.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.MobileChatSessionVo;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;

import im.velnetro.colorful.activity.BarcodeCaptureActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.activity.TransitionImageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * The main screen's side menu: the current role (avatar, name, world) and the user's other roles.
 * Touching another role tells the server (use_roles/update), then switches to it and restarts
 * the main screen through the transition screen. Listens for the CHANGE_ROLE and UPDATE
 * broadcasts of FeedBroadcaster.
 */
public class SlidingMenuLeftFragment extends BaseFragment implements View.OnClickListener {
    public static final String ACTION_CHANGE_ROLE = "im.velnetro.colorful.SlidingMenuLeftFragment.CHANGE_ROLE";
    public static final String ACTION_UPDATE = "im.velnetro.colorful.SlidingMenuLeftFragment.UPDATE";

    private ImageView avatarView;
    private TextView nameView;
    private TextView worldView;
    private LinearLayout rolesView;
    /**
     * Created in code rather than in the layout, so it has no id and onClick matches it by
     * reference.
     */
    private TextView scanView;
    private SlidingMenuReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new SlidingMenuReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CHANGE_ROLE);
        filter.addAction(ACTION_UPDATE);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = this.inflater.inflate(R.layout.sliding_menu_left, container, false);
        // From API 19 on, the menu is padded by the status bar height so its top is not drawn
        // under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            contentView.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        avatarView = (ImageView) contentView.findViewById(R.id.slide_avatar);
        nameView = (TextView) contentView.findViewById(R.id.slide_name);
        worldView = (TextView) contentView.findViewById(R.id.slide_world);
        rolesView = (LinearLayout) contentView.findViewById(R.id.slide_roles);
        TextView manageView = (TextView) contentView.findViewById(R.id.slide_manage_roles);
        manageView.setOnClickListener(this);
        // The scanner's row, under role management and drawn like it.
        scanView = new TextView(getActivity());
        scanView.setText("扫一扫");
        scanView.setTextColor(manageView.getTextColors());
        scanView.setGravity(Gravity.CENTER_VERTICAL);
        scanView.setOnClickListener(this);
        ((ViewGroup) manageView.getParent()).addView(scanView, new LinearLayout.LayoutParams(manageView.getLayoutParams()));
        refresh(ColorfulApplication.getCurrentRole());
        return contentView;
    }

    /** Shows this role as the current one and lists the user's other roles below it. */
    void refresh(UserRole current) {
        // Broadcasts can arrive before onCreateView, when the views do not exist yet; such calls
        // do nothing.
        if (contentView == null) {
            return;
        }
        // Old rows go first, so a null role leaves an empty role list while the name, world and
        // avatar keep their last values.
        rolesView.removeAllViews();
        if (current == null) {
            return;
        }
        nameView.setText(current.getNickname());
        worldView.setText(current.getInterestName());
        loadAvatar(current.getImgPath(), avatarView);
        List<UserRole> roles = ColorfulApplication.getUserRoles();
        for (UserRole role : roles) {
            // The current role is skipped by id; a role with a null id is never skipped. For
            // example, with roles 3, 7 and 9 and current role 7, rows for 3 and 9 are added.
            if (role.getId() != null && role.getId().equals(current.getId())) {
                continue;
            }
            View row = this.inflater.inflate(R.layout.item_role_switch_menu, rolesView, false);
            ((TextView) row.findViewById(R.id.role_name)).setText(role.getNickname());
            ((TextView) row.findViewById(R.id.role_world)).setText(role.getInterestName());
            loadAvatar(role.getImgPath(), (ImageView) row.findViewById(R.id.role_avatar));
            row.setOnClickListener(new RoleSwitchClickListener(this, role));
            rolesView.addView(row);
        }
    }

    private void loadAvatar(String url, ImageView view) {
        // Asks for a 60 by 60 version of the image URL, shows the default avatar while loading,
        // and crops it to a circle.
        Glide.with(this).load(CommonUtils.getResizedImageUrl(url, 60, 60)).placeholder(R.drawable.default_me_avatar).centerCrop()
                .transform(new GlideCircleTransform(getActivity())).into(view);
    }

    /**
     * Makes the role current (saved), tells the listeners, and restarts the main screen through
     * the transition screen, as the role scan does.
     */
    void switchRole(final UserRole role) {
        // The server is told first; nothing changes locally unless the call succeeds.
        UsersUseRolesUpdateRequest request = new UsersUseRolesUpdateRequest(ColorfulApplication.getToken());
        request.setRid(role.getId());
        activity.executeRequest(new UsersUseRolesUpdateCall(request, new Callback<MobileChatSessionVo>(activity) {
            @Override
            protected void onSuccess(MobileChatSessionVo session) {
                // The role is stored, with the true flag, before listeners are told, so any of
                // them that reads ColorfulApplication's current role gets the new one.
                ColorfulApplication.switchRole(role, true);
                FeedBroadcaster.sendRoleChanged(role);
                // All other activities are closed and this one finishes after starting the
                // transition screen, which leaves that screen as the only one running.
                activity.removeAllActivityExceptTopOne();
                activity.startActivity(new Intent(activity, TransitionImageActivity.class));
                activity.finish();
            }
        }, new ErrorListener(activity)));
    }

    @Override
    public void onClick(View v) {
        // The manage row comes from the layout and is matched by id; the scan row has none and is
        // matched by reference.
        if (v.getId() == R.id.slide_manage_roles) {
            startActivity(new Intent(getActivity(), RoleManageActivity.class));
        } else if (v == scanView) {
            startActivity(new Intent(getActivity(), BarcodeCaptureActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; the receiver stays active while the view is
        // destroyed and recreated in between.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }
}

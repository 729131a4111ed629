/*
 * Builds the Me tab from fragment_me_2nd. onCreate registers a local receiver for ACTION_UPDATE
 * that stays registered until onDestroy. onCreateView finds the header views, wires every id in
 * ROWS to onClick and fills the header through refresh(). refresh() reads the current role from
 * ColorfulApplication each time, so every broadcast repaints the name, world and avatar. onClick
 * maps each row id to an activity and passes role details as extras where the target screen takes
 * them.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.AccountInfoActivity;
import im.velnetro.colorful.activity.CollectActivity;
import im.velnetro.colorful.activity.FeedCommentListActivity;
import im.velnetro.colorful.activity.JoinedWorldListActivity;
import im.velnetro.colorful.activity.MyActivitiesActivity;
import im.velnetro.colorful.activity.MyVideoActivity;
import im.velnetro.colorful.activity.PersonalTaskActivity;
import im.velnetro.colorful.activity.ScanImageActivity;
import im.velnetro.colorful.activity.SettingsActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * The Me tab: the current role's avatar, name and world, and rows that open the role's own
 * screens. Shown again on the "…MeFragment2nd.UPDATE" broadcast.
 */
public class MeFragment2nd extends BaseFragment implements View.OnClickListener {
    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through that manager in this
     * process reach the receiver.
     */
    public static final String ACTION_UPDATE = "im.velnetro.colorful.MeFragment2nd.UPDATE";

    /** Rows and the screens they open; rows for screens that are still missing come later. */
    private static final int[] ROWS = {R.id.me_qrcode, R.id.me_collect, R.id.me_tasks, R.id.me_activities, R.id.me_videos,
            R.id.me_comments, R.id.me_joined_worlds, R.id.me_account_info, R.id.me_settings};

    /**
     * Header views, assigned in onCreateView before refresh() first uses them.
     */
    private ImageView avatarView;
    private TextView nameView;
    private TextView worldView;
    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered; until then the
     * manager holds a reference to it and through it to this fragment.
     */
    private MeUpdateReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new MeUpdateReceiver(this);
        // Registered in onCreate, before any view exists, so a broadcast can arrive early;
        // refresh() returns at once while contentView is still null.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(ACTION_UPDATE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = this.inflater.inflate(R.layout.fragment_me_2nd, container, false);
        // On API 19 and above the whole layout is padded down by the status bar height that
        // CommonUtils reports.
        if (Build.VERSION.SDK_INT >= 19) {
            contentView.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        avatarView = (ImageView) contentView.findViewById(R.id.me_avatar);
        nameView = (TextView) contentView.findViewById(R.id.me_name);
        worldView = (TextView) contentView.findViewById(R.id.me_world);
        // Every id in ROWS must exist in fragment_me_2nd, since the listener is set on the found
        // view without a check.
        for (int id : ROWS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        // Fills the header from the current role as soon as the views exist, without waiting for a
        // broadcast.
        refresh();
        return contentView;
    }

    /** Shows the session's current role. */
    void refresh() {
        // Both the receiver and onCreateView call this, so it returns early when the view is not
        // built yet or no role is set.
        UserRole role = ColorfulApplication.getCurrentRole();
        if (contentView == null || role == null) {
            return;
        }
        nameView.setText(role.getNickname());
        worldView.setText(role.getInterestName());
        // The avatar is requested at 60 by 60 through getResizedImageUrl, centre-cropped, made
        // round by GlideCircleTransform, with default_me_avatar shown while it loads.
        Glide.with(this).load(CommonUtils.getResizedImageUrl(role.getImgPath(), 60, 60)).placeholder(R.drawable.default_me_avatar).centerCrop()
                .transform(new GlideCircleTransform(getActivity())).into(avatarView);
    }

    @Override
    public void onClick(View v) {
        // The role is read again at click time, so the extras come from the role current at that
        // moment.
        UserRole role = ColorfulApplication.getCurrentRole();
        Intent intent;
        switch (v.getId()) {
            case R.id.me_qrcode:
                intent = new Intent(getActivity(), ScanImageActivity.class);
                // The QR screen receives the role's id, image path, nickname and world id and name
                // as separate extras.
                intent.putExtra("role_id", role.getId());
                intent.putExtra("role_img", role.getImgPath());
                intent.putExtra("role_name", role.getNickname());
                intent.putExtra("role_interest_id", role.getInterestId());
                intent.putExtra("role_interest_name", role.getInterestName());
                startActivity(intent);
                break;
            case R.id.me_collect:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.me_tasks:
                intent = new Intent(getActivity(), PersonalTaskActivity.class);
                intent.putExtra("extra_name", role.getNickname());
                // A null level is sent as 0 and a null sex as 1, so the task screen always gets
                // primitive values.
                intent.putExtra("extra_level", role.getLevel() == null ? 0L : role.getLevel().longValue());
                intent.putExtra("extra_sex", role.getSex() == null ? 1 : role.getSex());
                intent.putExtra("extra_avatar_url", role.getImgPath());
                startActivity(intent);
                break;
            case R.id.me_activities:
                // A null uid is passed as 0.
                startActivity(MyActivitiesActivity.newIntent(getActivity(), role.getInterestId(), role.getId(),
                        role.getUid() == null ? 0 : role.getUid(), false));
                break;
            case R.id.me_videos:
                startActivity(new Intent(getActivity(), MyVideoActivity.class));
                break;
            case R.id.me_comments:
                startActivity(new Intent(getActivity(), FeedCommentListActivity.class));
                break;
            case R.id.me_joined_worlds:
                startActivity(new Intent(getActivity(), JoinedWorldListActivity.class));
                break;
            case R.id.me_account_info:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.me_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so refresh() is no longer called through the
        // receiver after the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }
}

/*
 * Loads one role's profile and lets the viewer act on it. onCreateView shows any stored profile
 * JSON at once, then builds either an id lookup or a nickname search and hands it to
 * sendNetworkRequest. sendNetworkRequest picks the matching call and gives its callbacks this
 * fragment. onRoleLoaded and onLoadFailed are the package-level entry points for those results: a
 * loaded profile is drawn by showRole and saved back to the store, while a failure only matters
 * when nothing is on screen. The role field gates every click, and onFollowChanged and
 * onActivityResult adjust the buttons after follow and friend-request actions.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.base.BaseRequest;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendshipsCreateCall;
import com.velnetro.api.request.FriendshipsCreateRequest;
import com.velnetro.api.request.FriendshipsDestroyCall;
import com.velnetro.api.request.FriendshipsDestroyRequest;
import com.velnetro.api.request.RoleSearchParams;
import com.velnetro.api.request.RoleSearchRequest;
import com.velnetro.api.request.UsersRoleScanIdCall;
import com.velnetro.api.request.UsersRoleScanIdRequest;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.FansActivity;
import im.velnetro.colorful.activity.FollowersActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.LocalRoleProfile;
import im.velnetro.colorful.db.manager.RoleProfileManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * A role's personal page inside PersonalPageActivity (arguments roleId, or nickname with roleId
 * 0, and from). Shows the stored profile at once, then the server's (users/role/scan/id, or a role
 * search by nickname): avatar, nickname, label, world and signature; follow / unfollow; add friend
 * (VerifyActivity, request 100, whose RESULT_OK is passed to the caller) or chat for a friend; the
 * role's fans and follows. A failed load shows a retry view.
 */
public class DataListFragment extends BaseFragment implements View.OnClickListener {

    View loadingView;
    View errorView;
    /** The last profile request, sent again by the retry view. */
    BaseRequest request;
    boolean forceRefresh;
    private View dataView;
    /**
     * Starts as the argument, where 0 means look the role up by nickname; showRole overwrites it
     * with the id of the profile actually shown.
     */
    private long roleId;
    private String nickname;
    /**
     * Null until a profile is shown. While it is null, onClick ignores clicks and onLoadFailed
     * shows the retry view.
     */
    private UserRole role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_data_list, container, false);
        loadingView = contentView.findViewById(R.id.data_loading);
        errorView = contentView.findViewById(R.id.data_error);
        dataView = contentView.findViewById(R.id.data_content);
        // The retry listener holds this fragment so it can resend the stored request.
        errorView.setOnClickListener(new RetryClickListener(this));
        // The four action views share onClick, which switches on the view id.
        for (int id : new int[]{R.id.data_follow_btn, R.id.data_action_btn, R.id.data_fans, R.id.data_follows}) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        // getLong yields 0 when "roleId" is absent, which selects the nickname path below.
        roleId = getArguments().getLong("roleId");
        nickname = getArguments().getString("nickname");
        long myRoleId = ColorfulApplication.getCurrentRole().getId();
        // Stored profiles are keyed by the viewer's current role as well as the target, so each of
        // the viewer's roles keeps its own copy.
        String cached = roleId != 0 ? RoleProfileManager.getRoleProfile(myRoleId, roleId)
                : RoleProfileManager.getRoleProfileByNickName(myRoleId, nickname);
        // Drawing the stored copy sets role, so the buttons work before the server answers.
        if (cached != null) {
            showRole(JsonUtil.fromJson(cached, UserRole.class));
        }
        if (roleId != 0) {
            UsersRoleScanIdRequest req = new UsersRoleScanIdRequest(ColorfulApplication.getToken());
            req.setRid(roleId);
            request = req;
        } else {
            // The search is limited to the viewer's current world and asks for page 0 with 20 rows
            // per page.
            RoleSearchParams req = new RoleSearchParams(ColorfulApplication.getToken());
            req.setKeyword(nickname);
            req.setPage(0);
            req.setPageSize(20);
            req.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
            request = req;
        }
        // Both flags are true only without a stored copy. With a stored copy, the request runs
        // silently behind it; without one, the loading view replaces the page until an answer
        // arrives.
        sendNetworkRequest(request, cached == null, cached == null);
        return contentView;
    }

    /** Sends the profile request; showLoading swaps the page for the loading view meanwhile. */
    final void sendNetworkRequest(BaseRequest req, boolean forceRefresh, boolean showLoading) {
        this.forceRefresh = forceRefresh;
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
            dataView.setVisibility(View.GONE);
        }
        // One error callback serves both request kinds.
        ProfileErrorCallback error = new ProfileErrorCallback(this);
        // The branch follows the request's class, so a retry with the stored request takes the
        // same path as the first attempt.
        if (req instanceof UsersRoleScanIdRequest) {
            sendRequest(new UsersRoleScanIdCall((UsersRoleScanIdRequest) req, new RoleProfileCallback(this), error), false);
        } else {
            // The searched nickname is handed to the callback together with the fragment.
            sendRequest(new RoleSearchRequest((RoleSearchParams) req, new RoleNicknameCallback(this, nickname), error), false);
        }
    }

    /** The profile arrived (from the store or the server); null counts as a failure. */
    final void onRoleLoaded(UserRole loaded) {
        // A null profile takes the same path as a network error.
        if (loaded == null) {
            onLoadFailed();
            return;
        }
        showRole(loaded);
        // The saved record carries both the id and the nickname, so a later open by either
        // argument finds it in onCreateView. It is rewritten after every successful load.
        LocalRoleProfile profile = new LocalRoleProfile();
        profile.setMyRoleId(ColorfulApplication.getCurrentRole().getId());
        profile.setRoleId(loaded.getId());
        profile.setRoleNickName(loaded.getNickname());
        profile.setProfileStr(JsonUtil.toJson(loaded));
        RoleProfileManager.saveRoleProfile(profile);
    }

    /** Shows the retry view, unless a stored profile is on screen already. */
    final void onLoadFailed() {
        // The loading view always goes, but the error view is skipped when a profile is shown. A
        // stored copy therefore stays on screen instead of being replaced by the retry view.
        loadingView.setVisibility(View.GONE);
        if (role == null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void showRole(UserRole shown) {
        role = shown;
        // After a nickname lookup this gives roleId the real id of the role found.
        roleId = shown.getId();
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        dataView.setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.data_nickname)).setText(shown.getNickname());
        ((TextView) contentView.findViewById(R.id.data_world)).setText(shown.getInterestName());
        ((TextView) contentView.findViewById(R.id.data_signature)).setText(shown.getSignature());
        TextView label = (TextView) contentView.findViewById(R.id.data_label);
        // A null or empty label hides the label view instead of leaving a blank line.
        label.setVisibility(TextUtils.isEmpty(shown.getLabel()) ? View.GONE : View.VISIBLE);
        label.setText(shown.getLabel());
        // The avatar URL asks for a square image of the normal avatar size in pixels. The
        // placeholder shows until the image loads, and the result is cropped to a circle.
        int size = getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
        Glide.with(this).load(CommonUtils.getResizedImageUrl(shown.getImgPath(), size, size))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(getActivity()))
                .into((ImageView) contentView.findViewById(R.id.data_avatar));
        // The viewer's own profile hides both the follow and the action button.
        boolean me = shown.getId() == ColorfulApplication.getCurrentRole().getId();
        TextView follow = (TextView) contentView.findViewById(R.id.data_follow_btn);
        follow.setVisibility(me ? View.GONE : View.VISIBLE);
        // Both button labels are redrawn from the role's flags, so onFollowChanged only has to
        // change the flag and call showRole again.
        follow.setText(CommonUtils.safeBoolean(shown.getIsFollow()) ? "已关注" : "关注");
        TextView action = (TextView) contentView.findViewById(R.id.data_action_btn);
        action.setVisibility(me ? View.GONE : View.VISIBLE);
        action.setText(CommonUtils.safeBoolean(shown.getIsFriend()) ? "发消息" : "加好友");
    }

    /** The follow request succeeded: the button shows the new state. */
    final void onFollowChanged(boolean followed) {
        // role is set here, since the follow request is sent only from onClick after its null
        // check.
        role.setIsFollow(followed);
        showRole(role);
    }

    @Override
    public void onClick(View v) {
        // Until a profile is shown there is no id to act on.
        if (role == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.data_follow_btn:
                // The current flag picks the opposite request. The boolean given to
                // ProfileFollowCallback is the state to show once it succeeds: false after
                // unfollowing and true after following.
                if (CommonUtils.safeBoolean(role.getIsFollow())) {
                    FriendshipsDestroyRequest req = new FriendshipsDestroyRequest(ColorfulApplication.getToken());
                    req.setRoleId(role.getId());
                    sendRequest(new FriendshipsDestroyCall(req, new ProfileFollowCallback<com.velnetro.api.response.FriendshipsDestroyResponse>(this, false),
                            new NetworkErrorCallback(this, getActivity())));
                } else {
                    FriendshipsCreateRequest req = new FriendshipsCreateRequest(ColorfulApplication.getToken());
                    req.setRoleId(role.getId());
                    sendRequest(new FriendshipsCreateCall(req, new ProfileFollowCallback<com.velnetro.api.response.FriendshipsCreateResponse>(this, true),
                            new NetworkErrorCallback(this, getActivity())));
                }
                break;
            case R.id.data_action_btn:
                // A friend opens the chat with a Contact built from the profile; otherwise
                // VerifyActivity asks for the friend request.
                if (CommonUtils.safeBoolean(role.getIsFriend())) {
                    Contact contact = new Contact();
                    contact.setId(role.getId());
                    contact.setUserId(CommonUtils.safeLong(role.getUid()));
                    contact.setImgPath(role.getImgPath());
                    contact.setNickename(role.getNickname());
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("contact", contact);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), VerifyActivity.class);
                    intent.putExtra("role_id", role.getId());
                    intent.putExtra("interest_id", CommonUtils.safeLong(role.getInterestId()));
                    // Request code 100 is matched in onActivityResult.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.data_fans:
                intent = new Intent(getActivity(), FansActivity.class);
                // Fans and follows open the same way, with the shown role's id under
                // "extra_role_id".
                intent.putExtra("extra_role_id", role.getId());
                startActivity(intent);
                break;
            case R.id.data_follows:
                intent = new Intent(getActivity(), FollowersActivity.class);
                intent.putExtra("extra_role_id", role.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 100 changes the button. The button is relabelled and
        // disabled, so the same request can't be sent twice from this page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ((TextView) contentView.findViewById(R.id.data_action_btn)).setText("已申请");
            contentView.findViewById(R.id.data_action_btn).setEnabled(false);
            getActivity().setResult(Activity.RESULT_OK);
        }
    }
}

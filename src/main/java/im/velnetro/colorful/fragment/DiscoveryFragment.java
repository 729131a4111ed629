/*
 * Shows the discovery screen. Its entries open the nearby friends, nearby clubs, NearbyMsgbirds
 * and HOF screens, and a footprint marker is driven by a per-role boolean preference. onCreateView
 * inflates the layout; onActivityCreated then looks up the views and binds the click listeners.
 * onClick disables an entry as it launches and onResume re-enables it, while onPause and onResume
 * report page end and start to the analytics agent.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.colorful.activity.NearbyFriendsActivity;
import im.velnetro.colorful.activity.NearbyMsgbirdsActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
  private LinearLayout nearbyFriendsView;
  private LinearLayout nearbyClubsView;
  private LinearLayout nearbyMsgBirdsView;
  private View footprintView;

  private void initViews() {
    this.nearbyFriendsView = (LinearLayout) this.contentView.findViewById(R.id.llNearbyFriends);
    this.nearbyClubsView = (LinearLayout) this.contentView.findViewById(R.id.llNearbyClubs);
    this.nearbyMsgBirdsView = (LinearLayout) this.contentView.findViewById(R.id.llNearbyMsgBirds);
    this.footprintView = this.contentView.findViewById(R.id.footprint);
    // The marker is shown only when a role exists and its preference key, "foot_print" followed by
    // the role id, is true; for example, role 42 reads foot_print42.
    if (ColorfulApplication.getCurrentRole() != null && PrefsUtil.getBoolean("foot_print" + ColorfulApplication.getCurrentRole().getId(), false)) {
      this.footprintView.setVisibility(View.VISIBLE);
    }
  }

  private void bindClickListeners() {
    this.nearbyFriendsView.setOnClickListener(this);
    this.nearbyClubsView.setOnClickListener(this);
    this.nearbyMsgBirdsView.setOnClickListener(this);
  }

  /**
   * Re-reads the same per-role preference to show or hide the marker; it reads the current role
   * without a null check, so it needs a role and looked-up views.
   */
  public void refreshFootprintState() {
    if (PrefsUtil.getBoolean("foot_print" + ColorfulApplication.getCurrentRole().getId(), false)) {
      this.footprintView.setVisibility(View.VISIBLE);
    } else {
      this.footprintView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    initViews();
    bindClickListeners();
  }

  @Override
  public void onClick(View v) {
    Context context = getActivity();
    Intent intent;

    // Entries are disabled on click to block double launches and re-enabled in onResume
    switch (v.getId()) {
      case R.id.llNearbyFriends:
        this.nearbyFriendsView.setEnabled(false);
        intent = new Intent(context, NearbyFriendsActivity.class);
        // This launch goes through the parent fragment with request code 100, so the result is
        // delivered to the parent, not to this fragment.
        getParentFragment().startActivityForResult(intent, 100);
        break;
      case R.id.llNearbyClubs:
        this.nearbyClubsView.setEnabled(false);
        intent = new Intent(context, NearbyClubsActivity.class);
        startActivity(intent);
        break;
      case R.id.llNearbyMsgBirds:
        this.nearbyMsgBirdsView.setEnabled(false);
        intent = new Intent(context, NearbyMsgbirdsActivity.class);
        startActivity(intent);
        break;
      case R.id.hof:
        startActivity(new Intent(context, HOFActivity.class));
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with the inherited inflater field, not the parameter, and keeps the view in
    // contentView, where initViews later looks up the entries.
    this.contentView = this.inflater.inflate(R.layout.fragment_discovery, container, false);
    return this.contentView;
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("Discover");
  }

  @Override
  public void onResume() {
    super.onResume();
    // The null checks cover a resume that comes before initViews has looked up the views.
    if (this.nearbyFriendsView != null) {
      this.nearbyFriendsView.setEnabled(true);
    }
    if (this.nearbyClubsView != null) {
      this.nearbyClubsView.setEnabled(true);
    }
    if (this.nearbyMsgBirdsView != null) {
      this.nearbyMsgBirdsView.setEnabled(true);
    }
    MobclickAgent.onPageStart("Discover");
  }
}

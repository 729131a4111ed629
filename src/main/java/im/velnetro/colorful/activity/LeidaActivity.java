/*
 * Keeps radar state in package-visible fields that helper classes in the same package read and
 * write: the slot views, the placed roles, their ids and a role-to-status map. A Timer calls
 * loadRadarUsers on its own thread. Friend and contact callbacks reach the views only through
 * runOnUiThread. onDestroy cancels the timer, stops the location request, removes both listeners
 * and releases the sound pool, so no new poll starts once the screen is closing.
 */
package im.velnetro.colorful.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendApplyExecutor;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.LbsRadarUsersListCall;
import com.velnetro.api.request.LbsRadarUsersListRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.manager.ApplyFriendManager;
import im.velnetro.colorful.db.manager.ContactChangeListener;
import im.velnetro.colorful.db.manager.ContactDbManager;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.service.LocationService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

/**
 * Radar: while the sweep turns, roles near me (lbs/radar/users/list, polled every 3 s once a
 * position is known) appear in up to ten slots around the centre with a status icon (friend,
 * asked me, asked by me). Tapping one opens a panel that sends a friend request. Requests and new
 * contacts arriving meanwhile update the icons.
 */
public class LeidaActivity extends BaseActivity implements ApplyFriendManager.ApplyFriendListener,
        ContactChangeListener {

    /**
     * Split evenly across the two rings, five per ring at this value.
     */
    private static final int SLOTS = 10;

    /**
     * Start from LocationService's last known values; each poll sends whatever they hold at that
     * moment.
     */
    double latitude, longitude;
    View radarView;
    ViewGroup radarContainer;
    /**
     * Holds exactly SLOTS views once addSlots has run; a slot counts as free whenever it is not
     * VISIBLE.
     */
    final List<View> radarSlots = new ArrayList<View>();
    final List<LocationRoles> radarRoles = new ArrayList<LocationRoles>();
    /**
     * Ids of the roles placed so far, queried through isRoleShown.
     */
    final Set<Long> shownRoleIds = new HashSet<Long>();
    /** Role id → 0 none, 1 friend, 2 asked me, 3 asked by me. */
    final Map<Long, Integer> roleStatusMap = new HashMap<Long, Integer>();
    View detailPanel;
    ImageView detailAvatar;
    TextView detailNameView;
    TextView detailMessageView;
    TextView detailActionButton;
    /**
     * The role of the open detail panel; the action and avatar clicks both read it.
     */
    UserRole selectedRole;
    SoundPool soundPool;
    int soundId;
    int foundSoundId;
    private final Random random = new Random();
    /**
     * Created in onCreate and cancelled in onDestroy; the polling task runs on its thread.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leida);
        setNavigationTitle("雷达加朋友");
        radarView = findViewById(R.id.radar_view);
        radarContainer = (ViewGroup) findViewById(R.id.radar_container);
        detailPanel = findViewById(R.id.radar_detail);
        detailAvatar = (ImageView) findViewById(R.id.radar_detail_avatar);
        detailNameView = (TextView) findViewById(R.id.radar_detail_name);
        detailMessageView = (TextView) findViewById(R.id.radar_detail_msg);
        detailActionButton = (TextView) findViewById(R.id.radar_detail_action);
        detailActionButton.setOnClickListener(this);
        detailAvatar.setOnClickListener(this);
        findViewById(R.id.radar_detail_close).setOnClickListener(this);
        addSlots();

        // Turns about its own centre once every 2 s, linearly and without end; a task posted for
        // 300 ms later starts it.
        RotateAnimation sweep = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sweep.setDuration(2000);
        sweep.setRepeatCount(Animation.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        radarView.postDelayed(new AnimationStarter(this, sweep), 300);

        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // The listener is set before load is called, so it is in place when this load completes.
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        soundId = soundPool.load(this, R.raw.radar_scan, 1);
        foundSoundId = soundId;

        ApplyFriendManager.getInstance().addListener(this);
        ContactDbManager.getInstance().addListener(this);
        latitude = LocationService.getLatitude();
        longitude = LocationService.getLongitude();
        LocationHelper.requestLocation(new RadarLocationListener(this));
        timer = new Timer();
        // First poll after 1 s, then every 3 s, on the Timer's thread rather than the UI thread.
        timer.schedule(new LocationTimerTask(this), 1000, 3000);
    }

    /** Ten hidden slots on two rings around the centre. */
    private void addSlots() {
        for (int i = 0; i < SLOTS; i++) {
            View slot = mLayoutInflater.inflate(R.layout.item_radar_role, radarContainer, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // i/(SLOTS/2) places each ring's five slots 72° apart, and the outer ring is turned a
            // further 36° (π/5) so its slots sit between the inner ones. For example, i=0 lies at
            // 0° on 80 dp, and i=5 at 2π·5/5 + π/5, which is 36°, on 140 dp.
            double angle = 2 * Math.PI * i / (SLOTS / 2) + (i < SLOTS / 2 ? 0 : Math.PI / 5);
            // Converts the ring radius from dp to pixels for this screen.
            int radius = DensityUtils.dip2px(i < SLOTS / 2 ? 80 : 140);
            slot.setTranslationX((float) (radius * Math.cos(angle)));
            slot.setTranslationY((float) (radius * Math.sin(angle)));
            // INVISIBLE rather than GONE, so the slot keeps its place in layout while it waits for
            // a role.
            slot.setVisibility(View.INVISIBLE);
            radarContainer.addView(slot, lp);
            radarSlots.add(slot);
        }
    }

    /** Polled from the timer thread; only queues the request. */
    final void loadRadarUsers() {
        LbsRadarUsersListRequest req = new LbsRadarUsersListRequest(ColorfulApplication.getToken());
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        executeRequest(new LbsRadarUsersListCall(req, new RadarUsersCallback(this, this),
                new LeidaErrorLogListener(this, this)), false);
    }

    final boolean isRoleShown(Long roleId) {
        return shownRoleIds.contains(roleId);
    }

    /** A random slot not in use, or the first one when all are taken. */
    final int nextRadarSlotIndex() {
        // Collects every index whose view is not VISIBLE and picks one at random. With all ten
        // showing it returns 0, so the first slot is reused.
        List<Integer> free = new ArrayList<Integer>();
        for (int i = 0; i < radarSlots.size(); i++) {
            if (radarSlots.get(i).getVisibility() != View.VISIBLE) {
                free.add(i);
            }
        }
        return free.isEmpty() ? 0 : free.get(random.nextInt(free.size()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radar_detail_action:
                sendFriendRequest(selectedRole);
                break;
            case R.id.radar_detail_avatar:
                CommonUtils.openRolePage(this, selectedRole.getId());
                break;
            case R.id.radar_detail_close:
                detailPanel.setVisibility(View.GONE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void sendFriendRequest(UserRole role) {
        FriendApplyRequest req = new FriendApplyRequest(ColorfulApplication.getToken());
        req.setRoleId(role.getId());
        // Sent under the current role's interest id, with a greeting made from "我是" and the
        // current role's nickname.
        req.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        req.setMessage("我是" + ColorfulApplication.getCurrentRole().getNickname());
        executeRequest(new FriendApplyExecutor(req, new RadarFriendApplyCallback(this, this, role.getId()),
                new ContextErrorListener(this, this)));
    }

    /** A request from a role on the radar marks it "asked me". */
    @Override
    public void onApplyFriendChanged(ApplyFriend friend) {
        // Roles missing from the status map are ignored, and the update is posted to the UI thread
        // before it touches views.
        if (friend != null && roleStatusMap.containsKey(friend.getRid())) {
            runOnUiThread(new ApplyFriendUpdater(this, friend));
        }
    }

    /** A role on the radar that became a contact is marked friend. */
    @Override
    public void onContactChanged(int changeType, Contact contact) {
        // Only change type 0 is acted on, and only for roles already in the status map.
        if (changeType == 0 && contact != null && roleStatusMap.containsKey(contact.getId())) {
            runOnUiThread(new ContactFriendUpdater(this, contact));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so the timer thread queues no further requests for this closing screen.
        timer.cancel();
        LocationHelper.stop();
        ApplyFriendManager.getInstance().removeListener(this);
        ContactDbManager.getInstance().removeListener(this);
        soundPool.release();
        super.onDestroy();
    }
}

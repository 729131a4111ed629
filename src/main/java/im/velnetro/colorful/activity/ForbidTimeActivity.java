/*
 * Lets a user choose how long to silence a role in a channel, then sends that duration in
 * milliseconds to the server. Four preset rows and one custom row each own an icon. The one
 * visible icon is held in selectedView, and its tag carries the duration that the ok_time button
 * submits. The custom row toggles a panel of three wheels for days, hours and minutes. The panel's
 * ok button turns the pending wheel values into a label and a millisecond tag on the custom icon.
 * The channel and role ids come from the launching intent that createIntent builds.
 */
package im.velnetro.colorful.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.loopview.LoopView;
import im.velnetro.company.juncai.R;
import com.velnetro.api.request.SilenceAddExecutor;
import com.velnetro.api.request.SilenceAddRequest;

import java.util.ArrayList;

public class ForbidTimeActivity extends BaseActivity2 {
	private LoopView dayWheel;
	private LoopView hourWheel;
	private LoopView minuteWheel;
	private Handler handler;
	private LinearLayout tenMinLayout;
	private LinearLayout oneHourLayout;
	private LinearLayout twoHourLayout;
	private LinearLayout oneDayLayout;
	private LinearLayout customLayout;
	private View selectedView;
	private View tenMinIcon;
	private View oneHourIcon;
	private View twoHourIcon;
	private View oneDayIcon;
	private View customIcon;
	private TextView customText;
	private ArrayList<String> dayList;
	private ArrayList<String> hourList;
	private ArrayList<String> minuteList;
	/**
	 * Selected values start at 2 days, 0 hours and 0 minutes, which matches the wheel positions
	 * set in initViews; they change only in the ok branch of onClick.
	 */
	private long selectedDays = 2;
	private long selectedHours = 0;
	private long selectedMinutes = 0;
	/**
	 * Pending values start equal to the selected ones, so pressing ok before any wheel change
	 * commits 2 days.
	 */
	long pendingDays = selectedDays;
	long pendingHours = selectedHours;
	long pendingMinutes = selectedMinutes;
	RelativeLayout timeSelectLayout;
	View okTimeButton;
	ObjectAnimator showAnimator;
	ObjectAnimator hideAnimator;
	private long channelId;
	long roleId;

	/**
	 * onCreate reads these two extras back and defaults each to -1 when it is absent.
	 */
	public static Intent createIntent(Activity activity, long channelId, long roleId) {
		Intent intent = new Intent(activity, ForbidTimeActivity.class);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("role_id", roleId);
		return intent;
	}

	private void initViews() {
		dayWheel = (LoopView) findViewById(R.id.loopview_day);
		hourWheel = (LoopView) findViewById(R.id.loopview_hour);
		minuteWheel = (LoopView) findViewById(R.id.loopview_min);
		setupLoopView(dayWheel);
		setupLoopView(hourWheel);
		setupLoopView(minuteWheel);
		dayList = new ArrayList<String>();
		// The wheels offer days 0 to 29, hours 0 to 23 and minutes 0 to 59. Each entry's index
		// equals its value, so position 2 shows "2".
		for (int i = 0; i <= 29; ++i) {
			dayList.add(String.valueOf(i));
		}
		dayWheel.setArrayList(dayList);
		dayWheel.setPosition(2);
		dayWheel.setListener(new DayWheelListener(this));
		hourList = new ArrayList<String>();
		for (int i = 0; i <= 23; ++i) {
			hourList.add(String.valueOf(i));
		}
		hourWheel.setArrayList(hourList);
		hourWheel.setPosition(0);
		hourWheel.setListener(new HourWheelListener(this));
		minuteList = new ArrayList<String>();
		for (int i = 0; i <= 59; ++i) {
			minuteList.add(String.valueOf(i));
		}
		minuteWheel.setArrayList(minuteList);
		minuteWheel.setPosition(0);
		minuteWheel.setListener(new MinuteWheelListener(this));
		timeSelectLayout = (RelativeLayout) findViewById(R.id.rl_select_time);
		tenMinLayout = (LinearLayout) findViewById(R.id.ll_ten_min);
		oneHourLayout = (LinearLayout) findViewById(R.id.ll_one_hour);
		twoHourLayout = (LinearLayout) findViewById(R.id.ll_tw_hour);
		oneDayLayout = (LinearLayout) findViewById(R.id.ll_one_day);
		customLayout = (LinearLayout) findViewById(R.id.ll_custom);
		customText = (TextView) findViewById(R.id.tv_custom);
		tenMinIcon = findViewById(R.id.img_ten_min);
		// Each preset icon's tag holds a duration in milliseconds as a Long, e.g. 10 * 60 * 1000 =
		// 600,000 for ten minutes. ok_time unboxes the tag of whichever icon is selected, so every
		// tag must be a Long.
		tenMinIcon.setTag(10 * 60 * 1000l);
		oneHourIcon = findViewById(R.id.img_one_hour);
		oneHourIcon.setTag(60 * 60 * 1000l);
		twoHourIcon = findViewById(R.id.img_tw_hour);
		twoHourIcon.setTag(12 * 60 * 60 * 1000l);
		oneDayIcon = findViewById(R.id.img_one_day);
		oneDayIcon.setTag(24 * 60 * 60 * 1000l);
		customIcon = findViewById(R.id.img_custom);
		// Ten minutes is the initial choice, and the other icons are hidden so only the selected
		// marker shows.
		selectedView = tenMinIcon;
		oneHourIcon.setVisibility(View.INVISIBLE);
		oneDayIcon.setVisibility(View.INVISIBLE);
		twoHourIcon.setVisibility(View.INVISIBLE);
		customIcon.setVisibility(View.INVISIBLE);
		tenMinLayout.setOnClickListener(this);
		oneHourLayout.setOnClickListener(this);
		twoHourLayout.setOnClickListener(this);
		oneDayLayout.setOnClickListener(this);
		customLayout.setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.ok).setOnClickListener(this);
		okTimeButton = findViewById(R.id.ok_time);
		okTimeButton.setOnClickListener(this);
		findViewById(R.id.rl_select_time).setOnClickListener(this);
	}

	private void requestForbidTime(long time) {
		// The request carries the session token, the channel id as content id, the role id as the
		// target and the duration in milliseconds. The response listener receives the duration as
		// well.
		SilenceAddRequest request = new SilenceAddRequest(ColorfulApplication.getToken());
		request.setContentId(channelId);
		request.setModifyRid(roleId);
		request.setWaitTime(time);
		executeRequest(new SilenceAddExecutor(request, new ForbidTimeResponseListener(this, this, time), new NetworkErrorListener(
				this)));
	}

	private void showCustomTimeInput() {
		// Nothing happens while the hide animation is still running. Otherwise the panel and the
		// ok_time button change visibility at once, and the rest is posted through handler.
		// onCreate creates handler right after initViews, before any click can be delivered.
		if (hideAnimator == null || !hideAnimator.isRunning()) {
			timeSelectLayout.setVisibility(View.INVISIBLE);
			okTimeButton.setVisibility(View.GONE);
			handler.post(new HideSelectPanelTask(this));
		}
	}

	private void hideCustomTimeInput() {
		// Skipped while the show animation runs; the task is posted on a new Handler bound to the
		// main thread's looper.
		if (showAnimator == null || !showAnimator.isRunning()) {
			new Handler().post(new ShowSelectPanelTask(this));
		}
	}

	public void setupLoopView(LoopView loopView) {
		loopView.initStyle();
		loopView.setTextSize(20);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_ten_min:
			// A preset first closes an open custom panel, then moves the single marker: it hides
			// the old icon, points selectedView at the new one and shows it.
			if (timeSelectLayout.getVisibility() == View.VISIBLE) {
				hideCustomTimeInput();
			}
			selectedView.setVisibility(View.INVISIBLE);
			selectedView = tenMinIcon;
			tenMinIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_one_hour:
			if (timeSelectLayout.getVisibility() == View.VISIBLE) {
				hideCustomTimeInput();
			}
			selectedView.setVisibility(View.INVISIBLE);
			selectedView = oneHourIcon;
			oneHourIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_tw_hour:
			if (timeSelectLayout.getVisibility() == View.VISIBLE) {
				hideCustomTimeInput();
			}
			selectedView.setVisibility(View.INVISIBLE);
			selectedView = twoHourIcon;
			twoHourIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_one_day:
			if (timeSelectLayout.getVisibility() == View.VISIBLE) {
				hideCustomTimeInput();
			}
			selectedView.setVisibility(View.INVISIBLE);
			selectedView = oneDayIcon;
			oneDayIcon.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_custom:
			if (timeSelectLayout.getVisibility() == View.VISIBLE) {
				hideCustomTimeInput();
			} else {
				showCustomTimeInput();
			}
			break;
		case R.id.ok_time:
			// customIcon becomes selectedView only in the ok branch, right where its tag is set,
			// so this cast never meets a missing tag.
			long time = (Long) selectedView.getTag();
			requestForbidTime(time);
			break;
		case R.id.cancel:
			// Cancel closes the panel without copying the pending values, so the previous
			// selection and its duration stay.
			hideCustomTimeInput();
			break;
		case R.id.ok:
			// The pending values are committed before validation. An all-zero choice therefore
			// still leaves zeros in the selected fields, while the panel stays open and the
			// earlier icon stays selected.
			selectedDays = pendingDays;
			selectedHours = pendingHours;
			selectedMinutes = pendingMinutes;
			if (selectedDays == 0 && selectedHours == 0 && selectedMinutes == 0) {
				CommonUtils.showToast(this, "请选择有效时间");
				return;
			}
			StringBuilder sbBuilder = new StringBuilder();
			// Zero parts are left out of the label, e.g. 1 day, 0 hours and 30 minutes gives
			// "1天30分钟".
			if (selectedDays != 0) {
				sbBuilder.append(selectedDays).append("天");
			}
			if (selectedHours != 0) {
				sbBuilder.append(selectedHours).append("小时");
			}
			if (selectedMinutes != 0) {
				sbBuilder.append(selectedMinutes).append("分钟");
			}
			customText.setText(sbBuilder.toString());
			hideCustomTimeInput();
			selectedView.setVisibility(View.INVISIBLE);
			selectedView = customIcon;
			// The fields are long, so the arithmetic is done in long. For example, 2 days and 3
			// hours give 172,800,000 + 10,800,000 = 183,600,000 ms, which ok_time later sends.
			long millis = selectedDays * 24 * 60 * 60 * 1000 + selectedHours * 60 * 60 * 1000 + selectedMinutes * 60 * 1000;
			customIcon.setTag(millis);
			customIcon.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNavigationTitle("禁言时长");
		setContentView(R.layout.activity_forbid_time);
		// Missing extras become -1 and are sent unchanged by requestForbidTime.
		channelId = this.getIntent().getLongExtra("channel_id", -1);
		roleId = this.getIntent().getLongExtra("role_id", -1);
		initViews();
		handler = new Handler();
	}
}

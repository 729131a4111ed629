/*
 * onCreate builds the 1 to 7 day wheel and queues message 0, which opens the keyboard 300 ms
 * later. onNavigationRightClick checks the text and stores the last known position. It then shows
 * progress and hands a SendBirdLocationListener for this activity to LocationHelper. onLocated
 * reads liveDays, latitude, longitude and the text to build and send the request. onDestroy
 * removes the queued message and stops location.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.request.LbsPigeonsCreateCall;
import com.velnetro.api.request.LbsPigeonsCreateRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.service.LocationService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.wheels.adapter.WheelAdapter;
import im.velnetro.colorful.widget.wheels.wheel.WheelView;
import im.velnetro.company.juncai.R;

/**
 * Sends a pigeon: a message of up to 50 characters left at the current position for 1 to 7 days
 * (chosen on the wheel). "放飞" locates once, then posts lbs/pigeons/create; the caller gets
 * RESULT_OK and reloads.
 */
public class SendBirdMsgActivity extends BaseActivity {

    private static final CharSequence[] DAYS = {"1", "2", "3", "4", "5", "6", "7"};

    EditText messageEdit;
    TextView liveTimeText;
    /**
     * Starts at 1, the first wheel label and the day count in the initial text.
     */
    int liveDays = 1;
    /**
     * Zero until a position is known; onLocated treats 0,0 as no position.
     */
    double latitude, longitude;
    /**
     * The message 0 it carries is queued in onCreate and removed in onDestroy, so it cannot fire
     * after the screen is gone.
     */
    private final SendBirdMsgHandler handler = new SendBirdMsgHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bird_msg);
        setNavigationTitle(getString(R.string.fly_msg_bird));
        setNavigationRightText("放飞");
        messageEdit = (EditText) findViewById(R.id.send_bird_et);
        messageEdit.addTextChangedListener(new SendBirdMsgTextWatcher(this));
        liveTimeText = (TextView) findViewById(R.id.live_time_tv);
        liveTimeText.setText("存活时间     " + liveDays + "天");
        WheelAdapter adapter = new WheelAdapter(DAYS);
        WheelView wheel = (WheelView) findViewById(R.id.live_time_wheel);
        wheel.setViewAdapter(adapter);
        wheel.addChangingListener(new SendBirdWheelListener(this, adapter));
        // The keyboard opens once the screen has settled.
        handler.sendEmptyMessageDelayed(0, 300);
    }

    final void onHandlerMessage() {
        messageEdit.requestFocus();
        CommonUtils.showKeyboard(this);
    }

    @Override
    public void onNavigationRightClick() {
        // A message of only spaces counts as empty.
        if (TextUtils.isEmpty(messageEdit.getText().toString().trim())) {
            CommonUtils.showToast(getApplicationContext(), "请输入信鸽内容");
            return;
        }
        // The newest known position stands in when no fresh fix comes.
        latitude = LocationService.getLatitude();
        longitude = LocationService.getLongitude();
        // onLocated dismisses the progress only when there is no position; otherwise it stays up
        // while the request runs.
        showProgress();
        LocationHelper.requestLocation(new SendBirdLocationListener(this));
    }

    /** Called with the fix (or none): sends the pigeon, unless there has never been a position. */
    final void onLocated() {
        // Exactly 0,0 means no stored position and no new fix, so nothing is sent.
        if (latitude == 0 && longitude == 0) {
            dismissProgress();
            CommonUtils.showToast(getApplicationContext(), "定位失败，请稍后再试");
            return;
        }
        LbsPigeonsCreateRequest req = new LbsPigeonsCreateRequest(ColorfulApplication.getToken());
        // The content is trimmed here too, matching the empty check.
        req.setContent(messageEdit.getText().toString().trim());
        req.setLiveDays(liveDays);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        // RESULT_OK is set before the request is sent, so the caller receives it even if the
        // request fails.
        setResult(RESULT_OK);
        executeRequest(new LbsPigeonsCreateCall(req, new SendBirdPigeonCallback(this, this),
                new SendBirdErrorCallback(this, this)));
    }

    @Override
    protected void onDestroy() {
        // Drops the pending keyboard message and stops location before the screen goes.
        handler.removeMessages(0);
        LocationHelper.stop();
        super.onDestroy();
    }
}

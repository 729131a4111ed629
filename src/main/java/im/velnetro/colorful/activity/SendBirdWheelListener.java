/*
 * Keeps the send screen's lifetime in step with a wheel picker. Each change looks up the item text
 * at the new index, shows it in the lifetime label and stores it as liveDays.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.wheels.adapter.WheelAdapter;
import im.velnetro.colorful.widget.wheels.wheel.WheelChangeListener;
import im.velnetro.colorful.widget.wheels.wheel.WheelView;

/**
 * Desc: 送飞鸽滚轮控件滚动事件监听
 */
class SendBirdWheelListener implements WheelChangeListener{

    final WheelAdapter adapter;
    final SendBirdMsgActivity activity;

    SendBirdWheelListener (SendBirdMsgActivity activity, WheelAdapter adapter){
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        LogUtil.debug("SendBirdMsgActivity", "newValue = " + newValue);
        activity.liveTimeText.setText("存活时间     " + adapter.getItemText(newValue) + "天");
        // The item text must be a plain integer, or parseInt throws a NumberFormatException.
        activity.liveDays = Integer.parseInt(adapter.getItemText(newValue).toString());
    }
}

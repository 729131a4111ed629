/*
 * Runs the screen where the user pays an activity's sign-up fee and then joins it. initViews reads
 * the group id, channel id and greeting flag from the launching intent, and loadActivityInfo
 * fetches the activity so bindView can show its poster and start time. The OK button places an
 * Alipay or WeChat order based on payType. onPayFinished with flag 0 sends the join request, and
 * openConversation and openChat then lead into the group chat or a detail page. bindView,
 * checkOrderAsync and openConversation are not called inside this class; they are entry points for
 * the helper callbacks built with this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.JoinActivity;
import com.velnetro.api.request.ActivityInfoRequest;
import com.velnetro.api.request.ActivityJoinInfoCall;
import com.velnetro.api.request.JoinActivitiesCall;
import com.velnetro.api.request.JoinActivitiesRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.listener.PayResultListener;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.WeChatPayRequest;
import im.velnetro.colorful.request.pay.AliPayOrderParam;
import im.velnetro.colorful.request.pay.AliPayOrderRequest;
import im.velnetro.colorful.request.pay.WeChatOrderRequest;
import im.velnetro.colorful.request.pay.WeChatPayOrderParam;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoActivity extends BaseActivity  implements PayResultListener {

	private ListView listView;
	private ImageView posterView;
	TextView eventTitleView, payAllView;
	ActivityInfo activityInfo;
	JoinActivityAdapter adapter;
	List<JoinActivity> joinActivities;
	private long groupId;
	private long userIds;
	WeChatPayRequest payHelper;
	private RadioButton zfbRadio, aliRadio;
	/**
	 * Starts as "zfb" to match the Alipay option, and only onClick changes it; any value other
	 * than "zfb" or "weixin" makes the OK button do nothing.
	 */
	private String payType = "zfb";
	/**
	 * Sent with both order requests and the join request; this class never assigns it, so it is
	 * null unless set from outside.
	 */
	String session;
	String extraInfo;
	String channelId;
	int sayHiType;
	/**
	 * openChat picks one of these 21 lines at random and passes it as the text to auto-send when
	 * the chat opens with sayHi equal to 1.
	 */
	private static final String[] greetingMessages = {"大家好，我也报名参加这个活动，一起聊天吧", "大家好，希望通过这次活动能和大家成为好朋友", "各位好，很高兴能参加这次活动", "大家好，聊聊天吧", "我悄悄的来，不带起一圈涟漪",
			"有人在么，出来侃侃吧", "新人报道，求各路大神关照", "哎呦不错哦", "各位好", "我是新来的，请多多指教", "潜水的亲们出来透透气", "Hi，小伙伴们都在么？","Nice to meet you","天空一声巨响，老子闪亮登场","朕驾到，还不快来接驾","哈喽,我是刚刚进群的新人","有人在吗？出来说话","大家好，很高兴认识大家","我来报道啦，冒个泡","哈喽啊，饭已OK，出来米西米西吧","大家好，我来也"};


	PayResultHandler handler = new PayResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderinfo);
		// initViews must run before loadActivityInfo because it is what reads groupId from the
		// intent; loading first would always send -1 as the gid.
		initViews();
		// Registration here is paired with ChatSessionManager.removeListener in onDestroy.
		ChatSessionManager.getInstance().register(this);
		loadActivityInfo();
	}


	private void initViews() {
		setNavigationTitle("缴纳报名费用");
		listView = (ListView) findViewById(R.id.listView);
		adapter = new JoinActivityAdapter(this);
		listView.setAdapter(adapter);

		posterView = (ImageView) findViewById(R.id.img);
		payAllView = (TextView) findViewById(R.id.pay_all);
		eventTitleView = (TextView) findViewById(R.id.event_title);


		findViewById(R.id.pay_ali).setOnClickListener(this);

		// The WeChat option is hidden unless the app's default interest is the current role's
		// interest and the weixin_mch_key string is non-empty.
		if (CommonUtils.getDefaultInterestId(this) != ColorfulApplication.getCurrentRole().getInterestId()
				|| TextUtils.isEmpty(getString(R.string.weixin_mch_key))) {
			findViewById(R.id.pay_weixin).setVisibility(View.GONE);
		}

		findViewById(R.id.pay_weixin).setOnClickListener(this);
		findViewById(R.id.okBtn).setOnClickListener(this);

		aliRadio = (RadioButton) findViewById(R.id.aliRdt);
		zfbRadio = (RadioButton) findViewById(R.id.zfbRdt);

		startTimeView = (TextView) findViewById(R.id.event_start_time);

		// Missing extras fall back to -1 for the ids and 0 for sayhi; the -1 group id is still
		// sent in every request.
		userIds = getIntent().getLongExtra("uids", -1);
		groupId = getIntent().getLongExtra("gid", -1);
		channelId = getIntent().getStringExtra("cid");
		sayHiType = getIntent().getIntExtra("sayhi", 0);
		setNavigationLeftText("返回");
	}

	private void loadActivityInfo() {
		ActivityInfoRequest activityInfoRequest = new ActivityInfoRequest(ColorfulApplication.getToken());
		activityInfoRequest.setGid(groupId);
		activityInfoRequest.setRoleId(ColorfulApplication.getCurrentRole().getId());
		ActivityJoinInfoCall call = new ActivityJoinInfoCall(activityInfoRequest, new ActivityJoinInfoCallback(this,
				this), new OrderFailCallback(this, this));
		executeRequest(call);
	}

	/**
	 * Does nothing until activityInfo is loaded; the poster is requested at about 101x67 and
	 * center-cropped, and the start time is formatted from a safely converted long.
	 */
	final void bindView() {

		if (activityInfo != null) {
			Glide.with(this).load(CommonUtils.getResizedImageUrl(activityInfo.getPoster(), 101.33f, 67.33f))
					.placeholder(R.drawable.information_icon)
					.centerCrop().into(posterView);
			startTimeView.setText(String.format("开始时间：%s", im.velnetro.colorful.util.time.DateFormatUtil.formatDateTime(CommonUtils.safeLong(activityInfo.getStartTime()))));
		}
	}

	final void loadJoinedActivities() {
		// Counts join attempts since the last OK press, which resets it to 0.
		requestCount++;
		JoinActivitiesRequest joinActivitiesRequest = new JoinActivitiesRequest(ColorfulApplication.getToken());
		joinActivitiesRequest.setGid(groupId);
		joinActivitiesRequest.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
		joinActivitiesRequest.setRoleId(ColorfulApplication.getCurrentRole().getId());
		joinActivitiesRequest.setUid(ColorfulApplication.getCurrentRole().getUid());
		joinActivitiesRequest.setSession(session);
		JoinActivitiesCall call = new JoinActivitiesCall(joinActivitiesRequest,
				new ActivityPaySuccessCallback(this, this),
				new ActivityPayErrorCallback(this, this));
		executeRequest(call);
	}

	void openConversation(String conversationId, int sayHi) throws JSONException {

		// An empty conversation id opens the activity's detail screen chosen by activity type: 1,
		// 2 and 3 each map to their own screen, and any other type or a null activityInfo opens
		// nothing.
		if (TextUtils.isEmpty(conversationId)) {
			if (activityInfo != null) {
				switch (CommonUtils.safeInteger(activityInfo.getActivityType()).intValue()) {
				case 1: {
					Intent intent = new Intent(this, ActivityDetailActivity.class);
					intent.putExtra("obj", JsonUtil.toJson(activityInfo));
					startActivity(intent);
				}

					break;
				case 2: {
					Intent intent = new Intent(this, EventDetailActivity.class);
					intent.putExtra("obj", JsonUtil.toJson(activityInfo));
					startActivity(intent);
				}

					break;
				case 3: {
					Intent intent = new Intent(this, TogatherDetailActivity.class);
					intent.putExtra("obj", JsonUtil.toJson(activityInfo));
					startActivity(intent);
				}
					break;
				}
			}
		} else {
			// The local conversation is looked up by the current role and this channel id. If none
			// exists, a group conversation (type 2) is drafted with its unread count taken from
			// the message store. This branch reads activityInfo's poster and title, so
			// activityInfo must already be loaded.
			MessageConversation messageConversation = DbConversationManager.getConversationByChannelId(ColorfulApplication.getCurrentRole().getId(), conversationId);
			if (messageConversation == null) {
				final MessageConversation conversation = new MessageConversation();
				conversation.setRoleId(ColorfulApplication.getCurrentRole().getId());
				conversation.setType(2);
				conversation.setChannelId(conversationId);
				conversation.setIsNotify(true);
				conversation.setUnreadNumber(DbMessageManager.getUnReadMessageCount(ColorfulApplication.getCurrentRole().getId(), conversationId));
				conversation.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
				conversation.setLatestMsgTime(System.currentTimeMillis());
				conversation.setAvatar(activityInfo.getPoster());
				conversation.setName(activityInfo.getTitle());


				/**
				 * 发送请求
				 */

				JSONObject jsonobject = new JSONObject();
				jsonobject.put("cid", conversationId);
				// The draft is not opened directly; the group info request's handler receives it
				// together with sayHi.
				ColorfulMessageService.fetchGroupInfo(jsonobject, new GroupCreateDataHandler(this, conversation, sayHi));
			} else {

				openChat(messageConversation, sayHi);
			}
		}
	}

	void openChat(MessageConversation messageConversation, int sayHi) {
		Intent intent = new Intent(OrderInfoActivity.this, ChatActivity.class);
		intent.putExtra("from", 2);
		intent.putExtra("type", messageConversation.getType());
		intent.putExtra("obj", JsonUtil.toJson(messageConversation));
		// Only sayHi 1 adds a greeting; every other value opens the chat with no text to
		// auto-send.
		if (sayHi == 1) {
			intent.putExtra("send_text_auto", greetingMessages[randomIndex(greetingMessages.length)]);
		}
		startActivity(intent);
	}

	private int randomIndex(int length) {
		Random random = new Random();
		// nextInt already returns 0 to length-1, so with the 21 greetings the index is 0 to 20 and
		// neither clamp ever changes it; a length of 0 makes nextInt throw.
		int index = random.nextInt(length);
		if (index < 0) {
			index = 0;
		}
		if (index >= length) {
			index = length - 1;
		}
		return index;
	}

	private TextView startTimeView;

	float price = 0.00f;
	int requestCount = 0;

	public void startAliPay(long gid, String mobile, String session, String channel) {
		// Skipped silently while activityInfo is null, so pressing OK before the activity loads
		// places no order.
		if (activityInfo != null) {
			AliPayOrderParam aliPayOrderParam = new AliPayOrderParam(ColorfulApplication.getToken());
			aliPayOrderParam.setIid(String.valueOf(CommonUtils.safeLong(activityInfo.getIid()).longValue()));
			aliPayOrderParam.setChannel(channel);
			aliPayOrderParam.setRoleId(String.valueOf(ColorfulApplication.getCurrentRole().getId().intValue()));
			// The OK button passes an empty mobile, so the field is left unset in that case.
			if (!TextUtils.isEmpty(mobile)) {
				aliPayOrderParam.setMobile(mobile);
			}
			aliPayOrderParam.setSession(session);
			aliPayOrderParam.setGid(String.valueOf(gid));
			AliPayOrderRequest call = new AliPayOrderRequest(aliPayOrderParam, new AliPayOrderCallback(this, this),
					new OrderSilentErrorCallback(this, this));
			executeRequest(call);
		}
	}

	public void startWeChatPay(long gid, String mobile, String session, String channel) {
		if (activityInfo != null) {
			WeChatPayOrderParam weChatPayOrderParam = new WeChatPayOrderParam(ColorfulApplication.getToken());
			weChatPayOrderParam.setIid(String.valueOf(CommonUtils.safeLong(activityInfo.getIid()).longValue()));
			weChatPayOrderParam.setChannel(channel);
			weChatPayOrderParam.setRoleId(String.valueOf(ColorfulApplication.getCurrentRole().getId().intValue()));

			// Unlike the Alipay path, mobile is always set here, even when empty.
			weChatPayOrderParam.setMobile(mobile);
			weChatPayOrderParam.setSession(session);
			weChatPayOrderParam.setGid(String.valueOf(gid));
			WeChatOrderRequest call = new WeChatOrderRequest(weChatPayOrderParam, new WeChatOrderCallback(this, this),
					new OrderQueryErrorCallback(this, this));
			executeRequest(call);
		}
	}

	void checkOrderAsync(String orderInfo) {
		showProgress();

		// The order check runs on a new thread so the UI thread is not blocked. The progress shown
		// above is dismissed by onPayFinished or by onResume.
		AlipayRunnable runnable = new AlipayRunnable(this, orderInfo);
		new Thread(runnable).start();
	}

	@Override
	public void onPayFinished(int flag) {
		dismissProgress();
		// Only flag 0 moves on to joining; any other flag just removes the progress indicator.
		if (flag == 0) {
			loadJoinedActivities();
		}
	}

	private void showCancelDialog() {

		TextButtonsDialog dialog = new TextButtonsDialog().show(this);
		dialog.setTitle("你确定取消订单支付列表?");
		dialog.addButton("取消", new OrderDismissListener(this, dialog));
		dialog.addButton("确定", new OrderPayDoneListener(this, dialog));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_ali:
			// The Alipay row checks aliRadio and the WeChat row checks zfbRadio; both rows only
			// record the choice, and payment starts from okBtn.
			aliRadio.setChecked(true);
			zfbRadio.setChecked(false);
			payType = "zfb";
			break;
		case R.id.pay_weixin:
			aliRadio.setChecked(false);
			zfbRadio.setChecked(true);
			payType = "weixin";
			break;
		case R.id.okBtn:
			requestCount = 0;
			if (payType.equals("zfb")) {
				startAliPay(groupId, "", session, "activity");
			} else if (payType.equals("weixin")) {
				startWeChatPay(groupId, "", session, "activity");
			}
			break;
		// The left navigation text and onBackPressed both go through the confirm dialog instead of
		// closing the screen directly.
		case R.id.navigationLeftTextView:
			showCancelDialog();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears any progress still showing when the screen comes back to the front, for example
		// after leaving for a payment app.
		dismissProgress();
	}

	@Override
	public void onBackPressed() {
		showCancelDialog();
	}

	@Override
	protected void onDestroy() {
		ChatSessionManager.removeListener(this);
		super.onDestroy();
	}
}

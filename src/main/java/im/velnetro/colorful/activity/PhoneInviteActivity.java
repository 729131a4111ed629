/*
 * Invites someone by phone number. onCreate keeps the interest scopes below the current role's
 * type and shows the widest of them as the default permission. The send button checks the number
 * and shows a dialog with the invite text, and confirming it through inviteByPhone opens the
 * system SMS screen and posts the invite with the chosen scope level. The scope chooser appears
 * only for roles above type 2 that have at least two scopes.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.domain.InterestScope;
import com.velnetro.api.request.InviteCall;
import com.velnetro.api.request.InviteRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.SingleChoiceDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过手机号码邀请
 */
public class PhoneInviteActivity extends BaseActivity {

	EditText phoneInput;
	TextView limitText;
	Button sendButton;
	List<InterestScope> scopes = new ArrayList<>();
	/**
	 * Stays 1 when no scope qualifies, and that value is then sent with the invite.
	 */
	int scopeLevel = 1;
	List<String> scopeNames = new ArrayList<>();
	SingleChoiceDialog limitDialog;
	String selectedScope = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_invite);
		setNavigationTitle("通过手机号码邀请");
		phoneInput = (EditText) findViewById(R.id.phone_num_tv);
		sendButton = (Button) findViewById(R.id.send_btn);
		// Starts disabled; only the text watcher attached next can change this.
		sendButton.setEnabled(false);
		phoneInput.addTextChangedListener(new InviteTextWatcher(this));
		List<InterestScope> list = ColorfulApplication.getCurrentRole().getInterest().getScopes();
		if (list != null) {
			for (InterestScope scope : list) {
				// Keeps only scopes whose level is strictly below the role type, so type 3 keeps
				// levels 1 and 2; a null type keeps none.
				if (ColorfulApplication.getCurrentRole().getType() != null
						&& scope.getScopeLevel() < ColorfulApplication.getCurrentRole().getType()) {
					scopes.add(scope);
				}
			}
		}

		limitText = (TextView) findViewById(R.id.limit_tv);
		if (scopes != null && scopes.size() > 0) {
			// The last kept scope becomes the default, both as the shown label and as the scope
			// level sent.
			selectedScope = scopes.get(scopes.size() - 1).getScope();
			limitText.setText(selectedScope);
			scopeLevel = scopes.get(scopes.size() - 1).getScopeLevel();
		}

		sendButton.setOnClickListener(this);

		findViewById(R.id.choose_limit).setOnClickListener(this);

		// Roles above type 2 get the chooser only with at least two scopes. With exactly one, its
		// level is used, which matches the default set above.
		if (ColorfulApplication.getCurrentRole().getType() != null && ColorfulApplication.getCurrentRole().getType() > 2) {
			if (scopes == null || scopes.size() < 2) {
				findViewById(R.id.choose_limit).setVisibility(View.GONE);
				if (scopes != null && scopes.size() == 1) {
					scopeLevel = scopes.get(0).getScopeLevel();
				}
			} else {
				findViewById(R.id.choose_limit).setVisibility(View.VISIBLE);
			}
		} else {
			findViewById(R.id.choose_limit).setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.send_btn:
			String phone = phoneInput.getText().toString();
			if (!TextUtils.isEmpty(phone)) {
				// A number passes if it starts with "1" and has exactly 11 characters.
				// "13800000000" passes, while a 10-character number gets the "wrong number" toast.
				if (phone.startsWith("1") && phone.length() == 11) {
					// The invite text depends on whether the app has a default interest: if so it
					// names the app and that interest id, otherwise it names the role's interest
					// world.
					showSmsDialog("邀请", CommonUtils.hasDefaultInterest(this) ? "我定制了一款名字为" + getString(R.string.app_name)
							+ "的APP，下载地址http://www.app-download.example/down.html?channel=company&iid="
							+ CommonUtils.getDefaultInterestId(this) + ",赶紧下载一起玩。" : "我在" + getString(R.string.app_name)
							+ "的" + ColorfulApplication.getCurrentRole().getInterestName() + "世界，下载" + getString(R.string.app_name)
							+ "用手机号码注册，就可以找到我。APP下载地址http://www.app-download.example/down.html?from=app", phone);
				} else {
					CommonUtils.showToast(getApplicationContext(), "请输入正确的手机号");
				}
			} else {
				CommonUtils.showToast(getApplicationContext(), "请输入手机号");
			}

			break;
		case R.id.choose_limit:
			// Names are built once, on first use; scopes does not change after onCreate, so the
			// cached list stays in step with it.
			if (scopeNames.size() == 0) {
				for (InterestScope scope : scopes) {
					scopeNames.add(scope.getScope());
				}
			}

			limitDialog = new SingleChoiceDialog().show(this);
			limitDialog.setTitle("选择权限").setItems(scopeNames).setSelected(selectedScope)
					.setOnItemClickListener(itemClickListener);

			break;
		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new PhoneInviteScopeClickListener(this);

	/**
	 * 显示发送短信的对话框
	 */
	private void showSmsDialog(String num, String content, String receiver) {
		// The first argument fills the contacts field, which the send button sets to the label
		// "邀请" rather than the number.
		Dialog dialog = new Dialog(PhoneInviteActivity.this, R.style.MyDialog);
		ViewGroup contentView = (ViewGroup) mLayoutInflater.inflate(R.layout.dialog_send_sms, null);
		TextView tvContacts = (TextView) contentView.findViewById(R.id.contacts_tv);
		tvContacts.setText(num);
		EditText etContent = (EditText) contentView.findViewById(R.id.content_et);
		etContent.setText(content);
		contentView.findViewById(R.id.cancel_tv).setOnClickListener(new CloseDialogClickListener(this, dialog));
		contentView.findViewById(R.id.sure_tv).setOnClickListener(new InviteConfirmClickListener(this, receiver, content, dialog));
		dialog.setContentView(contentView);
		// The dialog takes four fifths of the screen width, for example 864 pixels on a 1080-pixel
		// screen.
		dialog.getWindow().setLayout(CommonUtils.getDisplayMetrics(this).widthPixels * 4 / 5,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	final void inviteByPhone(String phone, String content) {
		// The invite request is sent right after the SMS screen opens and does not depend on
		// whether the message is actually sent.
		sendSms(phone, content);
		sendInviteRequest(phone);
	}

	/**
	 * 打开系统短信界面，预填收件人和内容
	 */
	private void sendSms(String phone, String content) {
		// The smsto: address and the sms_body extra only prefill the system SMS screen; the user
		// still sends the message there.
		Uri uri = Uri.parse("smsto:" + phone);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", content);
		startActivity(it);
	}

	private void sendInviteRequest(String phone) {
		InviteRequest request = new InviteRequest(ColorfulApplication.getToken());
		request.setPhone(phone);
		request.setScopeLevel(scopeLevel);
		InviteCall call = new InviteCall(request, new PhoneInviteCallback(this, this), new PhoneInviteErrorCallback(this, this));
		executeRequest(call);
	}

}

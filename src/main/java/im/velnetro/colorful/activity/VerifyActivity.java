/*
 * Composes and sends a friend request. The message box is prefilled with a greeting plus a
 * nickname, taken from the intent's Nickname or else from the current role. The right navigation
 * button sends a FriendApplyRequest with role_id, the typed message and, when given, interest_id.
 * VerifyFriendApplyCallback and VerifyErrorCallback handle the outcome.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnetro.api.request.FriendApplyExecutor;
import com.velnetro.api.request.FriendApplyRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

/**
 * 验证相关 Activity
 */
public class VerifyActivity extends BaseActivity2 {
	private final String logTag = "VerifyActivity";
	/** 输入框 */
	private EditText inputEdit;
	/** 清除文本框内容 */
	private ImageView clearButton;
	/** 角色id */
	private long roleId = -1;
	/** 兴趣id，为-1时不设置 */
	private long interestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		setNavigationTitle("\u597d\u53cb\u7533\u8bf7\u9a8c\u8bc1");
		setNavigationLeftIcon(R.drawable.title_back_with_text_selector);
		setNavigationLeftText("\u8fd4\u56de");
		setNavigationRightText("\u53d1\u9001");
		inputEdit = (EditText) findViewById(R.id.verify_content_et);
		String name = getIntent().getStringExtra("Nickname");
		if (TextUtils.isEmpty(name)) {
			name = ColorfulApplication.getCurrentRole().getNickname();
		}
		inputEdit.setText("\u6211\u662f" + name);
		// Puts the cursor after the prefilled greeting so the user can keep typing.
		inputEdit.setSelection(inputEdit.length());
		clearButton = (ImageView) findViewById(R.id.clear_iv);
		clearButton.setOnClickListener(this);
		roleId = getIntent().getLongExtra("role_id", -1);
		interestId = getIntent().getLongExtra("interest_id", -1);
	}

	@Override
	public void onNavigationRightClick() {
		sendVerifyRequest(roleId, interestId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_iv:
			inputEdit.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * The role id is always set, so a missing role_id is sent as -1. The interest id is set only
	 * when it is not -1. The message goes exactly as typed, including empty text after the clear
	 * button.
	 */
	private void sendVerifyRequest(long roleId, long interestId){
		FriendApplyRequest request = new FriendApplyRequest(ColorfulApplication.getToken());
		request.setRoleId(roleId);
		request.setMessage(inputEdit.getText().toString());
		if(interestId != -1)
			request.setInterestId(interestId);
		FriendApplyExecutor executor = new FriendApplyExecutor(request, new VerifyFriendApplyCallback(this, this), new VerifyErrorCallback(this, this));
		executeRequest(executor);
	}

}

/*
 * Runs the phone-and-password sign-in screen. onCreate wires the listeners and fills the form from
 * intent extras, or else from the newest saved history account, or else from the last stored
 * username. It then sets up the third-party entries and asks the server for the chat address. A
 * remembered account's encrypted password is kept in passwordEdt's tag while the box shows a
 * 15-character placeholder. The login and register paths read that tag first and encrypt the typed
 * text only when the tag is null, and the password watcher drops the tag once the placeholder is
 * edited. A successful login stores the account in history and opens MainActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.MobileChatSessionVo;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.domain.UserVo;
import com.velnetro.api.request.ClientInfoParams;
import com.velnetro.api.request.ClientInfoRequest;
import com.velnetro.api.request.RegisterV2CreateUserCall;
import com.velnetro.api.request.RegisterV2CreateUserRequest;
import com.velnetro.api.request.RegisterV2LoginCall;
import com.velnetro.api.request.RegisterV2LoginRequest;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;

import im.velnetro.colorful.activity.forgetpassword.ForgetPasswordActivity;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.activity.register.NoCodeRegisterActivity;
import im.velnetro.colorful.adapter.HistoryAccountAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.HistoryAccount;
import im.velnetro.colorful.db.manager.HistoryAccountManager;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.QqLoginHelper;
import im.velnetro.colorful.login.WeiboLoginHelper;
import im.velnetro.colorful.login.WeixinLoginHelper;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.service.LocationService;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DeviceInfoProvider;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.colorful.widget.LoginButton;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.List;

public class LoginActivity extends BaseActivity implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener {

	/**
	 * Cancelled in onDestroy when non-null.
	 */
	AsyncTask loginTask;

	AsyncTask configTask;

	ImageView usernameClearImg;

	View historyAccountPanel;

	LinearLayout historyAccountsLayout;

	ImageView arrowImg;

	Button loginBtn;

	EditText passwordEdt;

	AutoCompleteTextView usernameEdt;

	private HistoryAccountAdapter historyAdapter;

	private TextView wxLoginView;
	private LoginButton weiboLoginBtn;

	private Animation panelInAnim;
	private Animation panelOutAnim;
	/**
	 * Comes from the "from" extra and defaults to 0. With 0 this screen clears the other
	 * activities on create and the register link starts registration; with 1 the register link
	 * hands the credentials back to the caller and finishes.
	 */
	private int fromType;
	private View bottomLayout;
	private View debugLayout;
	private EditText debugEdt;
	private Button debugBtn;
	private WeiboLoginHelper weiboLoginHelper;
	private WeixinLoginHelper wxLoginHelper;

	/**
	 * Id from the last successful login or account creation; navigateToCreateRole forwards it as
	 * extra_uid.
	 */
	long uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before anything else because its value decides whether every other activity is
		// cleared first.
		fromType = getIntent().getIntExtra("from", 0);
		if (fromType == 0) {
			// 清理掉所有的activity
			removeAllActivity();
		}

		LocationService.start(this);
		ColorfulMessageService.reset();
		super.onCreate(savedInstanceState);
		int color = getResources().getColor(android.R.color.black);
		setKitkatStatusBarTintColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(color);
		}

		setContentView(R.layout.activity_login);
		setNavigationBarVisible(false);
		// Opening this screen counts as being signed out: the user id is cleared and the logout
		// flag is stored as true.
		ColorfulApplication.setUserId((String) null);
		PrefsUtil.putBoolean("logout", true);
		debugLayout = findViewById(R.id.debugRl);

		// The debug panel for overriding the chat IP appears only when the resource string is
		// exactly "true"; otherwise it keeps its layout visibility.
		if ("true".equals(getString(R.string.debug_is_show_login_input))) {
			debugLayout.setVisibility(View.VISIBLE);
		}

		debugBtn = (Button) findViewById(R.id.debugBtn);
		debugEdt = (EditText) findViewById(R.id.debugEt);

		debugBtn.setOnClickListener(this);

		usernameEdt = (AutoCompleteTextView) findViewById(R.id.usernameEdt);
		passwordEdt = (EditText) findViewById(R.id.passwordEdt);
		historyAccountPanel = findViewById(R.id.history_account);
		historyAccountsLayout = (LinearLayout) findViewById(R.id.historyAccounts);

		// 历史账号适配器
		historyAdapter = new HistoryAccountAdapter(this);
		// Loaded once with an empty argument. The same list feeds the autocomplete dropdown, the
		// sliding history panel and the initial form fill further down.
		List<HistoryAccount> historyAccounts = HistoryAccountManager
				.getHistoryAccounts("");
		historyAdapter.setAccounts(historyAccounts);
		usernameEdt.setAdapter(historyAdapter);
		showHistoryAccounts(historyAccounts);

		usernameClearImg = (ImageView) findViewById(R.id.usernameClearImg);
		usernameClearImg.setOnClickListener(this);

		arrowImg = (ImageView) findViewById(R.id.arrow_img);
		arrowImg.setOnClickListener(this);

		loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(this);

		findViewById(R.id.registerTv).setOnClickListener(this);
		findViewById(R.id.forgetPasswordTv).setOnClickListener(this);

		usernameEdt.setOnClickListener(this);
		usernameEdt.setOnItemClickListener(this);
		usernameEdt.setOnFocusChangeListener(this);
		passwordEdt.setOnClickListener(this);
		passwordEdt.setOnFocusChangeListener(this);

		bottomLayout = findViewById(R.id.bottom_layout);
		// A touch that starts on this area closes an open history panel. Returning false lets the
		// touch still reach the views underneath.
		bottomLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (arrowImg.isSelected()) {
						hideHistoryAccounts();
					}
					break;
				}
				return false;
			}
		});

		// Same rule as for the bottom layout, applied to the scroll content.
		findViewById(R.id.scrollContent).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							if (arrowImg.isSelected()) {
								hideHistoryAccounts();
							}
							break;
						}
						return false;
					}
				});

		usernameEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String username = usernameEdt.getText().toString();
				String password = passwordEdt.getText().toString();

				updateLoginButtonState(username, password);
			}
		});

		passwordEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 占位密码被修改后，不再使用已保存的密文
				if (s.toString().length() < 15 && passwordEdt.getTag() != null) {
					// The placeholder is 15 characters, so deleting one leaves 14 and drops the
					// tag, and the next login encrypts whatever is typed. Adding characters keeps
					// the length at 15 or more, so the tag survives.
					passwordEdt.setTag(null);
				}
				String username = usernameEdt.getText().toString();
				String password = passwordEdt.getText().toString();
				updateLoginButtonState(username, password);
			}
		});

		// Extras take priority over history. When a username arrives, its password goes into the
		// box as plain text and the history arrow is hidden. Otherwise the newest history account
		// is filled in, or, when there is no history, the last saved username and avatar.
		String username = getIntent().getStringExtra("user_name");
		String password = getIntent().getStringExtra("user_password");

		if (!TextUtils.isEmpty(username)) {
			usernameEdt.setText(username);
			usernameEdt.setSelection(username != null ? username.length() : 0);
			arrowImg.setVisibility(View.GONE);
			passwordEdt.setText(password);

			updateLoginButtonState(username, password);
		} else {
			if (historyAccounts != null && historyAccounts.size() > 0) {
				fillHistoryAccount(historyAccounts.get(0));
			} else {
				arrowImg.setVisibility(View.GONE);

				String lastUsername = PrefsUtil.getString(
						"login_username", null);
				if (!TextUtils.isEmpty(lastUsername)) {
					usernameEdt.setText(lastUsername);
					usernameEdt
							.setSelection(lastUsername != null ? lastUsername
									.length() : 0);
				}
				String avatarUrl = PrefsUtil.getString(
						"avatar_url", null);
				loadAvatar(avatarUrl);
			}
		}
		loadPanelAnimations();
		initWeiboLogin();
		initQqLogin();
		initWxLogin();
		adjustThirdPartyLayout();
		requestLoginConfig();
	}

	/**
	 * 初始化微博登录相关
	 */
	private void initWeiboLogin() {

		weiboLoginBtn = (LoginButton) findViewById(R.id.weibo_btn);
		weiboLoginHelper = new WeiboLoginHelper(LoginActivity.this,
				weiboLoginBtn);
	}

	/**
	 * Opens role creation for a freshly created user, passing uid and the typed username and
	 * marking it as the first role. An interestId of 0 or a null name is left out of the extras.
	 * setResult(RESULT_OK) before finish reports success to a caller that started this screen for
	 * a result.
	 */
	private void navigateToCreateRole(long interestId, String interestName) {
		setResult(RESULT_OK);
		Intent intent = new Intent(this, CreateRoleActivity.class);
		if (interestId != 0) {
			intent.putExtra("extra_interest_id", interestId);
		}
		if (interestName != null) {
			intent.putExtra("extra_interest_name",
					interestName);
		}
		intent.putExtra("extra_uid", uid);
		intent.putExtra("extra_username", usernameEdt
				.getText().toString());
		intent.putExtra("extra_first_role", true);
		startActivity(intent);
		finish();
	}

	final void showConfirmDialog(String title, String message) {
		// Both buttons only dismiss the dialog.
		final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
		dialog.setTitle(title);

		dialog.addButton(getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.addButton(getString(R.string.sure),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * 初始化QQ登录按钮
	 */
	private void initQqLogin() {
		TextView qqLayout = (TextView) this.findViewById(R.id.qqLogin);
		qqLayout.setOnClickListener(this);
	}

	/**
	 * 初始化微信登录相关
	 */
	private void initWxLogin() {
		wxLoginView = (TextView) this.findViewById(R.id.wxLogin);
		wxLoginView.setOnClickListener(this);
	}

	/**
	 * 未配置微信密钥时去掉微信登录入口
	 */
	private void adjustThirdPartyLayout() {
		// An empty secret resource removes the wx_layout entry and centres the QQ and Weibo
		// entries inside their own layouts.
		String weixinSecret = getString(R.string.weixin_secret);
		if (TextUtils.isEmpty(weixinSecret)) {
			findViewById(R.id.wx_layout).setVisibility(View.GONE);
			LinearLayout qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
			qqLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout weiboLayout = (LinearLayout) findViewById(R.id.weibo_layout);
			weiboLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
		}
	}

	/**
	 * Scrolls the form to its bottom after a 180 ms delay. It is triggered by clicks on either
	 * field and whenever either field gains focus.
	 */
	private void scrollLoginFormIntoView() {
		final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
		}, 180);
	}

	/**
	 * Asks the server for the chat address using the current token. A non-empty reply replaces
	 * ColorfulApplication.chatIp, and the message service is started only when a current role
	 * already exists. An empty reply leaves the old address in place.
	 */
	public void requestLoginConfig() {
		ClientInfoParams params = new ClientInfoParams(
				ColorfulApplication.getToken());
		ClientInfoRequest request = new ClientInfoRequest(params,
				new Callback<String>(this, false) {
					@Override
					protected void onSuccess(String liveChatIp) {
						if (!TextUtils.isEmpty(liveChatIp)) {
							ColorfulApplication.chatIp = liveChatIp;
							if (ColorfulApplication.getCurrentRole() != null) {
								ColorfulMessageService.start(getApplicationContext());
							}
						}
					}
				}, new ErrorListener(this) {
				});

		executeRequest(request, getApplicationContext(), false);
	}

	/**
	 * 调用API登录
	 */
	private void loginWithPhonePassword() {
		// Builds the password sent with the typed phone.
		final String phone = usernameEdt.getText().toString();
		CommonUtils.hideKeyboard(this);
		RegisterV2LoginRequest request = new RegisterV2LoginRequest("");
		request.setDeviceInfo(CommonUtils.getDeviceInfo());
		request.setLoginName(phone);
		String tmpPassPhrase = null;
		String passPhrase = null;
		// With no tag, the phone, a fixed separator and the typed password are joined and
		// encrypted. With a tag, the ciphertext saved in history is sent unchanged, so a
		// remembered account signs in without its plain password.
		if (passwordEdt.getTag() == null) {
			tmpPassPhrase = passwordEdt.getText().toString();
			try {
				passPhrase = AesCipher.encrypt((phone + "&VELNETRO&" + tmpPassPhrase),
						"YOUR_AES_KEY_16B");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			passPhrase = passwordEdt.getTag().toString();
		}

		final String finalPassPhrase = passPhrase;
		request.setPassWord(finalPassPhrase);
		RegisterV2LoginCall call = new RegisterV2LoginCall(request,
				new Callback<UserVo>(this, false) {
					@Override
					protected void onSuccess(UserVo userVo) {
						// The same ciphertext is saved as the account's password, which
						// fillHistoryAccount later puts back into the tag. The phone is also
						// stored as the fallback username for launches with no history.
						uid = userVo.getId();
						HistoryAccount historyAccount = new HistoryAccount();
						historyAccount.setPhone(phone);
						historyAccount.setPwd(finalPassPhrase);
						historyAccount.setUserImg(userVo.getUserImg());
						HistoryAccountManager.saveHistoryAccount(historyAccount);
						PrefsUtil.putString("login_username", phone);
						onLoginSuccess();
					}
				}, new ErrorListener(this) {
				});
		executeRequest(call);
	}

	/**
	 * Creates a new user instead of signing in, with type 2, device info of type 1 and the device
	 * id as the registration IMEI. The password is built exactly as in loginWithPhonePassword. On
	 * success it goes to role creation rather than the main screen.
	 */
	final void loginWithAccountType() {
		String phoneNumber = usernameEdt.getText().toString();

		RegisterV2CreateUserRequest request = new RegisterV2CreateUserRequest(
				ColorfulApplication.getToken());
		request.setDeviceInfo(CommonUtils.getDeviceInfoByType(1));
		request.setLoginName(phoneNumber);

		String tmpPassPhrase = null;
		String passPhrase = null;
		if (passwordEdt.getTag() == null) {
			tmpPassPhrase = passwordEdt.getText().toString();

			try {
				passPhrase = AesCipher.encrypt((phoneNumber + "&VELNETRO&" + tmpPassPhrase),
						"YOUR_AES_KEY_16B");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			passPhrase = passwordEdt.getTag().toString();
		}
		request.setPassword(passPhrase);
		request.setType(2);
		request.setRegistImei(new DeviceInfoProvider(this).getDeviceId().toString());
		RegisterV2CreateUserCall call = new RegisterV2CreateUserCall(request,
				new Callback<UserVo>(this) {
					@Override
					protected void onSuccess(UserVo userVo) {
						uid = userVo.getId();
						navigateToCreateRole(0, null);
					}
				}, new ErrorListener(this) {
				});
		executeRequest(call);
	}

	/**
	 * Shared end of every completed sign-in: clears the first-login flag, reports RESULT_OK to any
	 * caller and replaces this screen with MainActivity.
	 */
	final void onLoginSuccess() {
		PrefsUtil.putBoolean("first_login", false);
		setResult(RESULT_OK);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private void fillHistoryAccount(HistoryAccount historyAccount) {
		// The avatar is loaded first, so a null image URL shows the default login picture.
		loadAvatar(historyAccount.getUserImg());

		String phone = historyAccount.getPhone();
		usernameEdt.setText(phone);
		usernameEdt.setSelection(phone != null ? phone.length() : 0);

		String pwd = historyAccount.getPwd();
		if (!TextUtils.isEmpty(pwd)) {
			// 输入框显示占位密码，已保存的密文放在tag中
			passwordEdt.setTag(null);
			passwordEdt.setText("111111111111111");
			passwordEdt.setSelection("111111111111111".length());
			passwordEdt.setTag(pwd);
		} else {
			passwordEdt.setTag(null);
		}
		// Closes the autocomplete list that setting the username text may have opened.
		usernameEdt.dismissDropDown();
	}

	/**
	 * 加载动画
	 */
	private void loadPanelAnimations() {
		panelInAnim = AnimationUtils.loadAnimation(this, R.anim.login_top_in);
		panelOutAnim = AnimationUtils.loadAnimation(this, R.anim.login_out_up);
	}

	private void confirmDeleteAccount(final HistoryAccount historyAccount,
			final View accountView) {
		final TextButtonsDialog dialog = new TextButtonsDialog();
		dialog.show(this);
		dialog.setTitle("你确定要删除账号：" + historyAccount.getPhone());
		dialog.addButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.addButton("删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row leaves the panel only when the database delete reports success and a row
				// view was passed in.
				boolean successful = HistoryAccountManager
						.deleteHistoryAccount(historyAccount);
				if (accountView != null && successful) {
					historyAccountsLayout.removeView(accountView);
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * 加载头像图标
	 * 
	 * @param avatarUrl
	 *            头像URL链接
	 */
	private void loadAvatar(String avatarUrl) {
		// A non-null URL is resized to 90×90 and drawn as a circle, with a placeholder shown while
		// it loads. A null URL shows the default login image, and an OutOfMemoryError raised while
		// setting it is only logged.
		ImageView avatarImg = (ImageView) findViewById(R.id.avatar);
		if (avatarUrl != null) {
			Glide.with(this)
					.load(CommonUtils.getResizedImageUrl(avatarUrl, 90.0F, 90.0F))
					.placeholder(R.drawable.default_me_avatar)
					.transform(new GlideCircleTransform(LoginActivity.this)).into(avatarImg);
		} else {
			try {
				avatarImg.setImageResource(R.drawable.login_img_default);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.usernameEdt:
			scrollLoginFormIntoView();
			break;
		case R.id.usernameClearImg:
			// Clearing the username also drops a remembered password, both its tag and its
			// placeholder text. A password the user typed is kept.
			usernameEdt.setText("");
			if (passwordEdt.getTag() != null) {
				passwordEdt.setTag(null);
				passwordEdt.getText().clear();
			}
			break;

		case R.id.passwordEdt:
			scrollLoginFormIntoView();
			break;
		case R.id.registerTv: {
			String phone = usernameEdt.getText().toString();
			// Only exactly 11 digits counts as a phone. For example "12345" becomes null, and then
			// no credentials are passed on.
			if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)
					|| phone.length() != 11) {
				phone = null;
			}

			switch (fromType) {
			case 0:
				// Registration is started with request code 1; onActivityResult copies back the
				// phone and password it returns.
				Intent intent = new Intent(this, NoCodeRegisterActivity.class);
				intent.putExtra("from", 1);
				if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
					intent.putExtra("user_name", phone);
					if (passwordEdt.getTag() == null) {
						intent.putExtra("user_password", passwordEdt.getText()
								.toString());
					} else {
						// A remembered password is recovered by decrypting the tag and taking the
						// last "&"-separated piece, which is the password part of the
						// phone-separator-password text built at login.
						try {
							String[] tmps = AesCipher.decrypt(passwordEdt
									.getTag().toString(), "YOUR_AES_KEY_16B").split("&");
							if (tmps != null && tmps.length > 0) {
								intent.putExtra("user_password",
										tmps[tmps.length - 1]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				startActivityForResult(intent, 1);
				break;
			case 1:
				// Opened from registration: the phone and plain password are handed back instead
				// of starting a new screen. Without a valid phone the screen finishes with no
				// result set.
				if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("user_name", phone);
					if (passwordEdt.getTag() == null) {
						resultIntent.putExtra("user_password", passwordEdt.getText()
								.toString());
					} else {
						try {
							String[] tmps = AesCipher.decrypt(passwordEdt
									.getTag().toString(), "YOUR_AES_KEY_16B").split("&");
							if (tmps != null && tmps.length > 0) {
								resultIntent.putExtra("user_password",
										tmps[tmps.length - 1]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					setResult(RESULT_OK, resultIntent);
				}
				finish();
				break;
			default:
				break;
			}
			break;
		}
		case R.id.arrow_img: {
			// arrowImg's selected state records whether the history panel is open; it flips after
			// the animation starts.
			if (arrowImg.isSelected()) {
				historyAccountPanel.startAnimation(panelOutAnim);
				historyAccountPanel.setVisibility(View.GONE);
			} else {
				historyAccountPanel.startAnimation(panelInAnim);
				historyAccountPanel.setVisibility(View.VISIBLE);
			}
			arrowImg.setSelected(!arrowImg.isSelected());
		}
			break;
		case R.id.forgetPasswordTv: {
			String username = usernameEdt.getText().toString();

			Intent intent = new Intent(this, ForgetPasswordActivity.class);
			intent.putExtra("from", 1);
			intent.putExtra("extra_username", username);
			startActivityForResult(intent, 3);
			break;
		}
		case R.id.loginBtn:
			// The button is enabled only after updateLoginButtonState accepts both fields.
			loginWithPhonePassword();
			break;
		case R.id.debugBtn:
			// Debug only: the typed text becomes the chat address as-is, with no format check.
			String ip = debugEdt.getText().toString();
			ColorfulApplication.chatIp = ip;
			CommonUtils.showToast(this, "聊天IP已修改为:" + ColorfulApplication.chatIp);
			break;
		case R.id.wxLogin:
			// Shows progress and creates the helper once, then asks ChatSessionManager to start
			// the login. This activity registered itself with that manager in onResume.
			showProgress();
			if (wxLoginHelper == null) {
				wxLoginHelper = new WeixinLoginHelper(this);
			}

			ChatSessionManager.getInstance().requestLogin();
			break;
		case R.id.qqLogin:
			new QqLoginHelper().login(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result from registration. A returned phone without "@" is put back into the form
		// together with its password. A phone containing "@" is ignored and this screen stays
		// open. A result with no phone, or with no data, closes this screen as well.
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					String phone = data.getStringExtra("user_name");
					String pwd = data.getStringExtra("user_password");
					if (!TextUtils.isEmpty(phone)) {
						if (!phone.contains("@")) {
							usernameEdt.setText(phone);
							usernameEdt
									.setSelection(phone != null ? phone.length()
											: 0);
							if (!TextUtils.isEmpty(pwd)) {
								passwordEdt.setText(pwd);
								passwordEdt.setSelection(pwd.length());
							}
							updateLoginButtonState(phone, pwd);
						}
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case 3:
			// Back from password reset: the returned username replaces the field, and the cursor
			// moves to its end when it is non-empty.
			if (resultCode == RESULT_OK) {
				String phone = data
						.getStringExtra("extra_username");
				usernameEdt.setText(phone);
				if (phone != null && !phone.isEmpty()) {
					usernameEdt.setSelection(phone.length());
				}
			}
			break;
		case 32973:
			// Only OK results with this request code are forwarded to the login button; all others
			// are dropped.
			if(resultCode==RESULT_OK){
				weiboLoginBtn.handleActivityResult(requestCode,resultCode,data);
			}
			break;
		}
	}

	/**
	 * Enables login when the name is exactly 11 characters and the password is at least 6
	 * characters; digits are not checked here. For example, an 11-character name with a
	 * 5-character password leaves the button disabled. The 15-character placeholder always passes
	 * the password test.
	 */
	private void updateLoginButtonState(String loginName, String password) {
		boolean validUserName = ((loginName != null)
				&& (loginName.length() == 11));
		boolean validPassword = (password != null) && (password.length() >= 6);
		loginBtn.setEnabled(validUserName && validPassword);
	}

	@Override
	protected void onDestroy() {
		if (configTask != null) {
			configTask.cancel(true);
		}

		if (loginTask != null) {
			loginTask.cancel(true);
		}

		if (wxLoginHelper != null) {
			wxLoginHelper.release();
		}
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			scrollLoginFormIntoView();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A pick from the dropdown fills the form the same way the initial history account does.
		HistoryAccount historyAccount = (HistoryAccount) parent
				.getItemAtPosition(position);
		if (historyAccount != null) {
			fillHistoryAccount(historyAccount);
		}
	}

	/**
	 * Rebuilds the panel from scratch. Each row shows a 56×56 circular avatar and keeps its
	 * account in the view tag. Long-pressing any row shows every row's delete button, and a plain
	 * tap hides them again.
	 */
	private void showHistoryAccounts(List<HistoryAccount> historyAccounts) {
		historyAccountsLayout.removeAllViews();
		if (historyAccounts != null) {
			for (final HistoryAccount historyAccount : historyAccounts) {
				final View accountLayout = mLayoutInflater.inflate(
						R.layout.item_history_account, null);
				CircleImageView avatarImg = (CircleImageView) accountLayout
						.findViewById(R.id.avatar);
				final ImageView accountClearImg = (ImageView) accountLayout
						.findViewById(R.id.accountClearImg);

				Glide.with(this)
						.load(CommonUtils.getResizedImageUrl(historyAccount.getUserImg(), 56.0F, 56.0F))
						.placeholder(R.drawable.default_me_avatar)
						.transform(new GlideCircleTransform(LoginActivity.this))
						.into(avatarImg);

				accountLayout.setTag(historyAccount);
				accountClearImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDeleteAccount(historyAccount, accountLayout);
					}
				});
				accountLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						setClearButtonsVisible(true);
						return false;
					}
				});
				accountLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setClearButtonsVisible(false);
					}
				});
				historyAccountsLayout.addView(accountLayout);
			}
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each button's space, so rows do not change size when the
	 * buttons toggle.
	 */
	private void setClearButtonsVisible(boolean visible) {
		if (historyAccountsLayout != null) {
			int childCount = historyAccountsLayout.getChildCount();
			if (childCount > 0) {
				for (int i = 0; i < childCount; i++) {
					View accountView = historyAccountsLayout.getChildAt(i);
					if (accountView != null) {
						ImageView clearImg = (ImageView) accountView
								.findViewById(R.id.accountClearImg);
						if (clearImg != null) {
							if (visible) {
								clearImg.setVisibility(View.VISIBLE);
							} else {
								clearImg.setVisibility(View.INVISIBLE);
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers again on every resume, so the manager already holds this activity before any
		// wx login click.
		ChatSessionManager.getInstance().register(this);
	}

	final void hideHistoryAccounts() {
		// Resets the arrow, the panel and the delete buttons together. The touch listeners call
		// this only while the arrow is selected.
		arrowImg.setSelected(false);
		historyAccountPanel.startAnimation(panelOutAnim);
		historyAccountPanel.setVisibility(View.GONE);
		setClearButtonsVisible(false);
	}

	/**
	 * 使用指定角色登录
	 * 
	 * @param role
	 *            要使用的角色
	 */
	private void loginWithRole(final UserRole role) {
		// 调用接口选择角色
		UsersUseRolesUpdateRequest io = new UsersUseRolesUpdateRequest(ColorfulApplication.getToken());
		// Selects the role on the server. On success the app's user id becomes the role's uid and
		// the normal login completion runs.
		io.setRid(role.getId());
		executeRequest(new UsersUseRolesUpdateCall(io,
				new Callback<MobileChatSessionVo>(this, false) {
					@Override
					protected void onSuccess(MobileChatSessionVo mobileChatSessionVo) {
						ColorfulApplication.setUserId(String.valueOf(role.getUid()));
						onLoginSuccess();
					}
				}, new ErrorListener(this) {
				}));
	}
}

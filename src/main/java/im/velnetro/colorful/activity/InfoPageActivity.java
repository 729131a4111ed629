/*
 * Shows one article module as a page. onCreate builds an ArticleModule from the intent extras,
 * picks a content fragment by module type, and sets up the navigation bar's right-hand controls
 * for that type. The right-button click branches on the same type. It can open a location picker,
 * an event filter popup or a publish screen, or show an animated overlay of text, image and video
 * entries. Results from those screens come back through onActivityResult. The photo and video
 * cases chain into a publish screen under request code 102, and location and publish outcomes are
 * passed to the content fragment. The module field is set once in loadModuleFromIntent and later
 * handlers read it.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.api.domain.ArticleModule;

import im.velnetro.colorful.adapter.EventFilterAdapter;
import im.velnetro.colorful.adapter.FilterAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.FilterItem;
import im.velnetro.colorful.fragment.ActivityListFragment;
import im.velnetro.colorful.fragment.ArticleListFragment;
import im.velnetro.colorful.fragment.BaseFragment;
import im.velnetro.colorful.fragment.FirmMainFragment;
import im.velnetro.colorful.fragment.FragmentHost;
import im.velnetro.colorful.fragment.GroupModuleFragment;
import im.velnetro.colorful.fragment.LatestInfoFragment;
import im.velnetro.colorful.fragment.ModuleHostFragment;
import im.velnetro.colorful.fragment.PollModuleFragment;
import im.velnetro.colorful.fragment.PublishModuleFragment;
import im.velnetro.colorful.fragment.TextModuleFragment;
import im.velnetro.colorful.fragment.TogetherModuleFragment;
import im.velnetro.colorful.fragment.VideoModuleFragment;
import im.velnetro.colorful.util.BitmapFileUtil;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.util.media.video.VideoThumbnailUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class InfoPageActivity extends BaseActivity2 implements View.OnTouchListener, FragmentHost {

	/**
	 * Intent extra keys read by loadModuleFromIntent; callers put the module's id, item id, type
	 * and name under them.
	 */
	public static String EXTRA_MODULE_ID = "module_id";
	public static String EXTRA_IID = "iid";
	public static String EXTRA_MODULE_TYPE = "module_type";
	public static String EXTRA_MODULE_NAME = "module_name";
	/**
	 * Filter popup for the type-10 module; a new one is built around togetherFilterView on every
	 * open through toggleTogetherFilter.
	 */
	PopupWindow togetherFilterPopup;
	private ListView togetherFilterList;
	FilterAdapter togetherFilterAdapter;
	/**
	 * Four filter groups built by initFilterItems the first time the together filter opens, then
	 * handed to its adapter.
	 */
	private List<FilterItem> filterItems;
	ArticleModule module;
	/**
	 * Fragment returned by createContentFragment, kept unwrapped even when ModuleHostFragment
	 * wraps it. It is null for module types that map to no fragment, and onActivityResult checks
	 * its class before passing results on.
	 */
	BaseFragment contentFragment;
	View textOption;
	View imageOption;
	View videoOption;
	View tvTextOption;
	View tvImageOption;
	View tvVideoOption;
	/**
	 * Press feedback for the overlay entries. Expand scales from 1 to 1.2 about the view centre on
	 * ACTION_DOWN, and shrink scales back on ACTION_UP. Both last 100 ms and keep their end state.
	 */
	private ScaleAnimation shrinkAnimation;
	private ScaleAnimation expandAnimation;
	LinearLayout dynamicPop;
	private Animation dynamicPopEnter;
	Animation textItemEnter;
	Animation imageItemEnter;
	Animation videoItemEnter;
	Animation itemScale;
	Animation textViewItemEnter;
	/**
	 * Inflated on the first open and then reused, so the grid and its adapter keep their state
	 * between opens; toggleEventFilter compares it with the popup's content view.
	 */
	private View eventFilterView;
	PopupWindow eventFilterPopup;
	private GridView eventFilterGrid;
	EventFilterAdapter eventFilterAdapter;
	private View togetherFilterView;

	/**
	 * Maps module type to a fragment. Null, anything up to 3, and 7 all give LatestInfoFragment;
	 * 4, 5, 6 (the world's activities), 8, 9, 10, 11 and 100 each have their own. Any other value,
	 * such as 12, returns null and the page stays empty.
	 */
	private BaseFragment createContentFragment(ArticleModule module) {		
		// Typed as ArticleListFragment so setArticle can be called on it; every branch except type
		// 100 assigns it.
		ArticleListFragment f = null;
		// The type is boxed, so null is tested first; unboxing null in the <= 3 comparison would
		// throw.
		if(module.getModuleType()==null || module.getModuleType() <= 3) {
			f = new LatestInfoFragment();
			f.setArticle(module);
		} else {
			if(module.getModuleType() == 4) {
				f = new TextModuleFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 5) {
				f = new VideoModuleFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 6) {
				f = new ActivityListFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 7) {
				f = new LatestInfoFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 8) {
				f = new FirmMainFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 9) {
				f = new PollModuleFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 10) {
				f = new PublishModuleFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 11) {
				f = new GroupModuleFragment();
				f.setArticle(module);
			} else if(module.getModuleType() == 100){
				// Type 100 skips setArticle, gets mode 4 instead, and returns at once.
				TogetherModuleFragment together = new TogetherModuleFragment(); 
				together.setMode(4);
				return together;
			}
		}
		return f; 
	}
	
	private void loadModuleFromIntent() {
		Intent intent = this.getIntent();
		// Missing extras default to 0, so a bare intent gives module type 0 and a
		// LatestInfoFragment.
		long iid = intent.getLongExtra(EXTRA_IID, 0);		
		int moduleId = intent.getIntExtra(EXTRA_MODULE_ID, 0);
		int moduleType = intent.getIntExtra(EXTRA_MODULE_TYPE, 0);
		String moduleName = intent.getStringExtra(EXTRA_MODULE_NAME);
		module = new ArticleModule();
		// A type of -1 in the intent is stored as 100, which selects the together fragment and the
		// overlay behind the right button.
		if(moduleType==-1) {
			module.setModuleType(100);
		} else {
			module.setModuleType(moduleType);
		}
		module.setModuleName(moduleName);  
		module.setModuleId(moduleId);
		 
		setNavigationTitle(moduleName);
		contentFragment = createContentFragment(module);
		// When no fragment maps to the type, the navigation right side is left unconfigured as
		// well.
		if(contentFragment!=null) { 
			configureNavigationRight(module);
			// Types 9 and 10 are wrapped in a ModuleHostFragment before going into content_layout.
			// The cast holds because createContentFragment builds ArticleListFragment subclasses
			// for both.
			addFragment(module.getModuleType() == 9 || module.getModuleType() == 10 ? ModuleHostFragment.wrap((ArticleListFragment) contentFragment) : contentFragment, R.id.content_layout, "content");
		}
	}
	
	private void showEventFilterDropDown(int width) {
		View v = findViewById(R.id.navigationRightIcon);
		eventFilterPopup.setAnimationStyle(R.style.PopupAnimation);
		// Moves the popup left so it ends near the icon. With width 360 and an icon 100 px wide,
		// offx = -(360 - 70) = -290, and offy raises it by 1 dp.
		int offx = (int) -(width - v.getWidth() * 0.7);
		int offy = -DensityUtils.dip2px(1.0F);
		eventFilterPopup.showAsDropDown(v, offx, offy);
	}
	
	private void toggleEventFilter(int width, int height) {
		if(eventFilterPopup != null && eventFilterView == eventFilterPopup.getContentView()) {
			eventFilterPopup.dismiss();
		} else {
			if(eventFilterView == null) {
				// On the first open only, inflates the grid, its adapter and the no-filter entry,
				// which starts selected. Both listeners receive noFilter along with this activity.
				eventFilterView = mLayoutInflater.inflate(R.layout.menu_event_filter, null, false);
				eventFilterGrid = (GridView) eventFilterView.findViewById(R.id.filter_grid);
				eventFilterAdapter = new EventFilterAdapter(this);
				final View noFilter = eventFilterView.findViewById(R.id.no_filter);
				noFilter.setSelected(true);
				noFilter.setOnClickListener(new NoFilterClickListener(this, noFilter));
				eventFilterGrid.setAdapter(eventFilterAdapter);
				eventFilterGrid.setOnItemClickListener(new EventFilterItemClickListener(this, noFilter));
			}
			// Each open builds a fresh PopupWindow around the same content view.
			createEventFilterPopup(eventFilterView, width, height);
		}
		showEventFilterDropDown(width);
	}

	private void addFragment(Fragment f, int id, String tag) {
		// replace removes any fragment already in the container before adding f.
		this.getSupportFragmentManager().beginTransaction().replace(id, f, tag).commit();
	}

	@Override
	public void onChildAttached(BaseFragment f) {
		// Every child fragment that attaches to this host gets onRestoreArgs with null, so no
		// saved arguments reach it from here.
		f.onRestoreArgs(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored; for OK results, data is read without a null
		// check.
		if(resultCode == RESULT_OK) { 
			switch (requestCode) {
			// The picked image paths go on to CirclePublishActivity with the module name as
			// subject, and its result comes back here as 102.
			case 100: {// 多图发贴 
				String paths[] = data.getStringArrayExtra("extra_multiple_images_path");
				
				Intent intent = new Intent(this, CirclePublishActivity.class);
				intent.putExtra("paths", paths);
				intent.putExtra("subject", module.getModuleName());
				intent.putExtra("from", "from_photo_choose");
				startActivityForResult(intent, 102); 
			}
				break;
			case 101: {// 拍摄视频发贴
				String path = data.getStringExtra("extra_video_path");
				int time = data.getIntExtra("extra_video_time", 0);

				// 计算视频缩略图路径
				String iamgeUrl = null;
				Bitmap originalImage;
				// Builds a 640x480 thumbnail of the recorded video and saves it under a name made
				// from the current time. The bitmap is then recycled, so only the saved path is
				// passed on.
				originalImage = VideoThumbnailUtil.createThumbnail(path, 640, 480, 1);
				iamgeUrl = BitmapFileUtil.saveBitmap("" + DateUtils.currentTime(), originalImage);
				// Guarded so that recycle is skipped when no thumbnail bitmap was produced.
				if (originalImage != null)
					originalImage.recycle();

				// 跳转到发布页
				Intent intent = new Intent(this, CirclePublishActivity.class);
				intent.putExtra("url", path);
				intent.putExtra("subject", module.getModuleName());
				intent.putExtra("iamgeUrl", iamgeUrl);
				intent.putExtra("时长", time);
				intent.putExtra("from", "from_video_choose");
				startActivityForResult(intent, 102); 
			}
				break;
			case 102: {
				// The publish result is handled 100 ms later on the main thread by a runnable
				// given this activity and the returned data.
				new Handler().postDelayed(new PostResultRunnable(this, data), 100);
			}
				break;
			case 104: //选择地址
				String location = data.getStringExtra("location");
				if(!TextUtils.isEmpty(location)) {
					double lat = data.getDoubleExtra("lat", 0);
					double lng = data.getDoubleExtra("lng", 0);
					// Both coordinates must be above zero; the default of 0 for a missing extra
					// fails this test, as do negative values.
					if(lat > 0 && lng > 0) {
						// 存本地地址
						String oldLocation = PrefsUtil.getString("location", "");
						if(!location.equals(oldLocation)) {
							setNavigationRightText(location);
							// Saved under keys suffixed with the current role's id, so each role
							// keeps its own place and coordinates.
							PrefsUtil.putString("location" + ColorfulApplication.getCurrentRole().getId(), location);
							PrefsUtil.putFloat("lat" + ColorfulApplication.getCurrentRole().getId(), (float)lat);
							PrefsUtil.putFloat("lng" + ColorfulApplication.getCurrentRole().getId(), (float)lng);
							
							// Only a LatestInfoFragment is told of the new coordinates.
							if(contentFragment instanceof LatestInfoFragment) {
								((LatestInfoFragment) contentFragment).onLocationChanged(lat, lng);
							}
						}
					}
				}
				break;
			case 106://发布约伴
				// After a together post is published, the filter selection is reset, but only if
				// the filter list has been opened once. The list fragment then gets onTextReceived
				// with null.
				if(togetherFilterAdapter!=null){
					togetherFilterAdapter.resetSelection(true);
				}
				 
				if(contentFragment instanceof ArticleListFragment) {
					((ArticleListFragment)contentFragment).onTextReceived(null);
				} 
				 
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dimmed overlay background closes it.
		case R.id.dynamic_pop:
			hideDynamicPop();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infopage);
		
		// Runs after setContentView because it fills content_layout and the navigation bar;
		// bindViews then sets up the overlay views and animations.
		loadModuleFromIntent();
		
		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(contentFragment != null) {
			this.getSupportFragmentManager().beginTransaction().remove(contentFragment);
		}
	}

	@Override
	public void onNavigationRightClick() {
		// Each module type uses the right button differently; types without a branch, such as 4,
		// do nothing here.
		if(module != null && module.getModuleType() != null) {
			// 话题
			if(module.getModuleType() == 2) {
				Intent intent = new Intent(this, LocationSendActivity.class);
				intent.putExtra("type", 3);
				// The picked location comes back through onActivityResult as request 104.
				startActivityForResult(intent, 104);
			} else if(module.getModuleType() == 9) { // 活动
				
				// The popup is half the screen width, or 60% below 720 px. A 1080 px screen gives
				// 540, and a 640 px screen gives 384.
				int width = (int) (0.5 * CommonUtils.getDisplayMetrics(this).widthPixels);
				int height = FrameLayout.LayoutParams.WRAP_CONTENT;
				if(CommonUtils.getDisplayMetrics(this).widthPixels < 720) {
					width = (int) (0.6 * CommonUtils.getDisplayMetrics(this).widthPixels);
				}
				toggleEventFilter(width, height);
			}  else if(module.getModuleType() == 10) { // 约伴
				startActivityForResult(new Intent(this, PublishTogertherActivity.class), 106);
			} else if(module.getModuleType() == 100) { // “+”
				// The overlay's visibility serves as the toggle state.
				if(dynamicPop.getVisibility()==View.VISIBLE) {
					hideDynamicPop();
				} else {
					showDynamicPop();
				}
			}
		}
	}
	

	@Override
	public void onNavigationRightIcon2Click() {
		// Only type 10 shows this second icon; width and height of -1 equal MATCH_PARENT for the
		// popup.
		if(module != null && module.getModuleType() != null && module.getModuleType() == 10) {
			int width = -1;
			int height = -1;
			toggleTogetherFilter(width, height);
		} 
	}
	 
	private void showTogetherFilterDropDown(int width) {
		View v = findViewById(R.id.navigationRightIcon);
		togetherFilterPopup.setAnimationStyle(R.style.PopupAnimation);
		// Same offset rule as the event filter. With width -1 and an icon 100 px wide, offx = -(-1
		// - 70) = 71.
		int offx = (int) -(width - v.getWidth() * 0.7);
		int offy = -DensityUtils.dip2px(1.0F);
		togetherFilterPopup.showAsDropDown(v, offx, offy);
	}
	
	private void toggleTogetherFilter(int width, int height) {
		if(togetherFilterPopup != null && togetherFilterView == togetherFilterPopup.getContentView()) {
			togetherFilterPopup.dismiss();
		} else {
			// On the first open only: the clear and ok buttons get listeners, and clear is also
			// given to FilterAdapter. filterItems is built only while it is still null.
			if(togetherFilterView == null) {
				togetherFilterView = mLayoutInflater.inflate(R.layout.menu_together_filter, null, false);
				togetherFilterList = (ListView) togetherFilterView.findViewById(R.id.filter_list);
				View okView = null;
				View clearView = null;
				 
				clearView = togetherFilterView.findViewById(R.id.clear);
				okView = togetherFilterView.findViewById(R.id.ok);
				
				((TextView)clearView).setOnClickListener(new ClearFilterClickListener(this));
				((TextView)okView).setOnClickListener(new OkFilterClickListener(this));
				
				togetherFilterAdapter = new FilterAdapter(this, (TextView) clearView);
				if(filterItems==null){
					initFilterItems();
				} 
				togetherFilterAdapter.setItems(filterItems);
				togetherFilterList.setAdapter(togetherFilterAdapter);
				 
			}
			createTogetherFilterPopup(togetherFilterView, width, height);
		}
		showTogetherFilterDropDown(width);
	}

	private void createTogetherFilterPopup(View content, int width, int height) {
		// Focusable popup. A non-null background drawable is what lets PopupWindow close on an
		// outside touch or back press on older platform versions.
		togetherFilterPopup = new PopupWindow(content, width, height, true);
		togetherFilterPopup.setBackgroundDrawable(new BitmapDrawable());
		content.setOnTouchListener(new TogetherFilterTouchListener(this));
	}
	 
	private void createEventFilterPopup(View content, int width, int height) {
		eventFilterPopup = new PopupWindow(content, width, height, true);
		eventFilterPopup.setBackgroundDrawable(new BitmapDrawable());
		content.setOnTouchListener(new FilterTouchListener(this));
	}

	/**
	 * Caches the overlay views and both sets of animations. The rl_* touch listeners attached here
	 * are removed again by hideDynamicPop.
	 */
	private void bindViews() {
		dynamicPop = (LinearLayout) findViewById(R.id.dynamic_pop);
		textOption = findViewById(R.id.text);
		imageOption = findViewById(R.id.image);
		videoOption = findViewById(R.id.video);
		tvTextOption = findViewById(R.id.tv_text);
		tvImageOption = findViewById(R.id.tv_image);
		tvVideoOption = findViewById(R.id.tv_video);
		findViewById(R.id.rl_text).setOnTouchListener(this);
		findViewById(R.id.rl_video).setOnTouchListener(this);
		findViewById(R.id.rl_image).setOnTouchListener(this);
		dynamicPop.setOnClickListener(this);
		expandAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		expandAnimation.setDuration(100);
		expandAnimation.setFillAfter(true);
		shrinkAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		shrinkAnimation.setDuration(100);
		shrinkAnimation.setFillAfter(true);
		dynamicPopEnter = AnimationUtils.loadAnimation(this, R.anim.dynamic_pop_enter);
		textItemEnter = AnimationUtils.loadAnimation(this, R.anim.dynamic_item_text_enter);
		imageItemEnter = AnimationUtils.loadAnimation(this, R.anim.dynamic_item_image_enter);
		videoItemEnter = AnimationUtils.loadAnimation(this, R.anim.dynamic_item_video_enter);
		itemScale = AnimationUtils.loadAnimation(this, R.anim.dynamic_item_scale);
		textViewItemEnter = AnimationUtils.loadAnimation(this, R.anim.dynamic_item_text_view_enter);
	}

	/**
	 * Hides the overlay with no follow-up action.
	 */
	private void hideDynamicPop() {
		hideDynamicPop((AnimationEndCallback) null);
	}

	private void hideDynamicPop(final AnimationEndCallback c) {
		// Clicks and press handling are turned off first, so that taps during the 100 ms fade
		// reach neither handler.
		dynamicPop.setClickable(false);
		findViewById(R.id.rl_text).setOnTouchListener(null);
		findViewById(R.id.rl_video).setOnTouchListener(null);
		findViewById(R.id.rl_image).setOnTouchListener(null);

		// Running animations and their listeners are dropped so an enter animation cannot fire its
		// callback once the hide has begun.
		clearViewAnimation(dynamicPop);
		clearViewAnimation(textOption);
		clearViewAnimation(imageOption);
		clearViewAnimation(videoOption);
		clearViewAnimation(tvTextOption);
		clearViewAnimation(tvImageOption);
		clearViewAnimation(tvVideoOption);

		dynamicPopEnter.setAnimationListener(null);
		textItemEnter.setAnimationListener(null);
		imageItemEnter.setAnimationListener(null);
		videoItemEnter.setAnimationListener(null);
		itemScale.setAnimationListener(null);
		textViewItemEnter.setAnimationListener(null);

		// One AlphaAnimation instance is shared by all seven views; its listener receives c, which
		// may be null.
		AlphaAnimation hide = new AlphaAnimation(1, 0);
		hide.setDuration(100);
		hide.setAnimationListener(new HidePopAnimationListener(this, c));
		dynamicPop.startAnimation(hide);
		textOption.startAnimation(hide);
		imageOption.startAnimation(hide);
		videoOption.startAnimation(hide);
		tvTextOption.startAnimation(hide);
		tvImageOption.startAnimation(hide);
		tvVideoOption.startAnimation(hide);
	}

	/**
	 * Skips null views; stops any running animation on v and detaches the listener of one still
	 * attached.
	 */
	private void clearViewAnimation(View v) {
		if (v != null) {
			v.clearAnimation();
			Animation anim = v.getAnimation();
			if (anim != null) {
				anim.setAnimationListener(null);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The coordinates are relative to the touched row, so the bounds test below checks that
		// the finger lifted inside it.
		float x = event.getX();
		float y = event.getY();
		View entry = null;
		switch (v.getId()) {
		case R.id.rl_text:
			entry = textOption;
			break;
		case R.id.rl_video:
			entry = videoOption;
			break;
		case R.id.rl_image:
			entry = imageOption;
			break;
		}
		boolean consume = false;
		// Returning true on ACTION_DOWN makes the row deliver the rest of the gesture here; every
		// later event returns false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			consume = true;
			if(entry != null) {
				entry.startAnimation(expandAnimation);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if(entry != null) {
				entry.startAnimation(shrinkAnimation);
				// Lifting outside the row, e.g. at x = -5 or with y past its height, only shrinks
				// the icon. Lifting inside hides the overlay with the callback that matches the
				// entry.
				if (x > 0 && y > 0 && x < v.getWidth() && y < v.getHeight()) {
					if (entry == textOption) {
						hideDynamicPop(new TextAnimationCallback(this));
					} else if (entry == imageOption) {
						hideDynamicPop(new ImageAnimationCallback(this));
					} else if (entry == videoOption) {
						hideDynamicPop(new VideoAnimationCallback(this));
					} 
				}
			}
		}
		return consume;
	}

	/**
	 * The enter listeners are attached again here because hideDynamicPop strips them.
	 */
	private void showDynamicPop() {
		textItemEnter.setAnimationListener(new TextEnterListener(this));
		imageItemEnter.setAnimationListener(new ImageEnterListener(this));
		videoItemEnter.setAnimationListener(new VideoEnterListener(this));
		dynamicPopEnter.setAnimationListener(new PopEnterListener(this));
		((FrameLayout.LayoutParams) dynamicPop.getLayoutParams()).height = FrameLayout.LayoutParams.MATCH_PARENT;
		dynamicPop.setBackgroundColor(Color.parseColor("#60000000"));
		dynamicPop.setVisibility(View.VISIBLE);
		dynamicPop.startAnimation(dynamicPopEnter);
	}

	private void configureNavigationRight(ArticleModule module) { 
		if (module != null && module.getModuleType() != null && module.getModuleType() == 2) { // 话题
			// Type 2 shows the location saved for the current role, or a fixed city name when none
			// is saved.
			String location = PrefsUtil.getString("location" + ColorfulApplication.getCurrentRole().getId(), "深圳市");
			// 增加左边的图标
			setNavigationRightText(location, R.drawable.icon_position_2, 0);
			setNavigationRightTextColor(getResources().getColor(R.color.white));
		} else if (CommonUtils.safeInteger(module.getModuleType()) == 9) { // 活动
			setNavigationRightIcon(R.drawable.title_filter_selector);
			setNavigationRightIcon2Visible(false);
		} else if (CommonUtils.safeInteger(module.getModuleType()) == 10) { // 约伴
			// Type 10 shows a publish icon plus a second, filter icon, and pads the title on both
			// sides by a dimension resource.
			setNavigationRightIcon(R.drawable.title_publish_selector);
			setNavigationRightIcon2Visible(true);
			setNavigationTitlePaddingLR(getResources().getDimensionPixelOffset(R.dimen.login_margin_horizontal));
			setNavigationRightIcon2(R.drawable.title_filter_selector);
		} else if (CommonUtils.safeInteger(module.getModuleType()) == 100) { // 多功能
			setNavigationRightIcon(R.drawable.title_publish_selector);
			setNavigationRightIcon2Visible(false);
		}
	}
	
	/**
	 * Builds four groups in a fixed order, each with a title and its options from a string-array
	 * resource.
	 */
	private void initFilterItems() {
		filterItems = new ArrayList<FilterItem>();
		FilterItem item1 = new FilterItem();
		item1.setTitle("约伴类型");
		String[] meetType = getResources().getStringArray(R.array.meet_type);  
		item1.setItems(meetType);
		filterItems.add(item1);
		
		FilterItem item2 = new FilterItem();
		item2.setTitle("约伴名额");
		String[] meetNum = getResources().getStringArray(R.array.meet_num);
		item2.setItems(meetNum);
		filterItems.add(item2);
		
		FilterItem item3 = new FilterItem();
		item3.setTitle("约伴对象");
		String[] meetObject = getResources().getStringArray(R.array.meet_object);
		item3.setItems(meetObject);
		filterItems.add(item3);
		
		FilterItem item4 = new FilterItem();
		item4.setTitle("收费方式");
		String[] meetPay = getResources().getStringArray(R.array.meet_pay);
		item4.setItems(meetPay);
		filterItems.add(item4);
	}
	
}

/*
 * Collects the content to share and opens a contact picker for it. onCreate reads the share type,
 * gives it to the contacts fragment, and then reads only the extras for that type into fields. The
 * getters return those fields. Fields belonging to other types stay null, or 0 for videoLength.
 * Unknown types read no payload at all.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.fragment.ContactsListFragment;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

/**
 * Everything is read once in onCreate, and the getters only return what was stored.
 */
public class ContactSendActivity extends BaseActivity2 {

	private Feed feed;//类型为2时，被分享的内容实体
	private Article article;//类型为3 是的被分享消息实体对象
	private String interestName;//类型为3时获取分享组件数据
	private String text;//类型为4时需要传递的参数，和上同理
	private OperateShareMsg shareMsg;//类型为5时是需要的传递的参数,和上同理

	private int shareType;//记录分享类型
	private String imageUrl;//类型为6时传递的图片路径
	/**
	 * Set only for type 9.
	 */
	private String videoUrl;
	private String url;
	/**
	 * Set only for type 8, from the "card_obj" JSON.
	 */
	private CommonCard card;
	/**
	 * Set only for type 9; 0 when the extra is missing.
	 */
	private long videoLength;

	/**
	 * The fragment must be declared in the layout. It is looked up by id, so this runs only after
	 * setContentView.
	 */
	private void refreshContactList() {
		// The fragment gets the share type before the payload fields below are parsed.
		ContactsListFragment fragment = (ContactsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContactList);
		fragment.setShareType(shareType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_send);
		setNavigationTitle(getString(R.string.choose_contacts));

		Intent intent = getIntent();
		// -1 when no type is given. It matches no case, so only the fragment is updated.
		shareType = intent.getIntExtra("type", -1);
		refreshContactList();
		// Each case reads its own extra keys, and the payload fields are set only for the matching
		// type.
		switch (shareType){
			case 2://分享广播
				String feedString = intent.getStringExtra("feed_string");
				feed = JsonUtil.ArticleSerializer.fromJson(feedString, Feed.class);
				break;
			case 3:
				String articleString = intent.getStringExtra("news");
				article = JsonUtil.ArticleSerializer.fromJson(articleString,Article.class);
				interestName = intent.getStringExtra("interest_name");
				break;
			// Types 4 and 5 both use the "obj" key: type 4 reads it as plain text and type 5 reads
			// it as JSON.
			case 4:
				text = intent.getStringExtra("obj");
				break;
			case 5:
				shareMsg = JsonUtil.ArticleSerializer.fromJson(intent.getStringExtra("obj"), OperateShareMsg.class);
				break;
			// Types 6 and 9 both read the image from the key "iamgeUrl", spelled this way.
			case 6:
				imageUrl = intent.getStringExtra("iamgeUrl");
				break;
			case 7:
				url = intent.getStringExtra("url");
				break;
			case 8:
				card = JsonUtil.ArticleSerializer.fromJson(intent.getStringExtra("card_obj"), CommonCard.class);
				break;
			// Type 9 sets imageUrl, videoUrl and videoLength together.
			case 9:
				imageUrl = intent.getStringExtra("iamgeUrl");
				videoUrl = intent.getStringExtra("video_url");
				videoLength = intent.getLongExtra("video_length", 0L);
				break;
		}
	}

	/**
	 * Non-null only when the type was 5 and the JSON parsed.
	 */
	public OperateShareMsg getShareMsg() {
		return shareMsg;
	}

	public String getText() {
		return text;
	}

	public Article getArticle() {
		return article;
	}

	public Feed getFeed() {
		return feed;
	}

	public String getInterestName() {
		return interestName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public long getVideoLength() {
		return videoLength;
	}

	public String getUrl() {
		return url;
	}

	public CommonCard getCard() {
		return card;
	}
}

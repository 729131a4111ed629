/*
 * Lists a topic's text posts and lets the user reply with text and emoji from a panel under the
 * input box. Loading mirrors the image list: loadContents asks for page 1 on a header refresh, or
 * else the inherited page, and the text callbacks receive the result. The emoji icon switches
 * between the soft keyboard and the emoji panel. Its image always shows the mode the next tap will
 * switch to. Sending closes both the panel and the keyboard before posting the text with
 * SubjectAddtextRequest, whose outcome is handled by AddTextCallback or TextEmptyErrorCallback.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.request.SubjectAddtextExecutor;
import com.velnetro.api.request.SubjectAddtextRequest;
import com.velnetro.api.request.SubjectGetcontentsExecutor;
import com.velnetro.api.request.SubjectGetcontentsRequest;
import com.velnetro.emojilibrary.EmojiPanelFragment;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.OnEmojiconBackspaceClickedListener;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.adapter.TopicTextAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * 文字主题页
 * 
 */
public class TopicTextActivity extends TopicContentListActivity implements OnEmojiconClickedListener, OnEmojiconBackspaceClickedListener{
	TopicTextAdapter adapter;
	PullToRefreshListView listView;
	EmojiconEditText inputEdit;
	Button sendButton;
	private ImageView emojiIcon;
	private View emojiPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_topic_text);
		sendButton = (Button) findViewById(R.id.sendBtn);
		sendButton.setOnClickListener(this);
		inputEdit = (EmojiconEditText) findViewById(R.id.inputEdt);
		inputEdit.setOnClickListener(this);
		// InputTextWatcher reacts to every edit of the reply box.
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		emojiPanel = findViewById(R.id.emojiPanel);
		emojiIcon = (ImageView) findViewById(R.id.emojiIv);
		emojiIcon.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		listView.getRefreshableView().addFooterView(footer.getFooterView());
		listView.setOnItemClickListener(this);
		// Puts the emoji fragment into the emojiPanel container. Its clicks come back through
		// onEmojiconClicked and onEmojiconBackspaceClicked, which this activity implements.
		getSupportFragmentManager().beginTransaction().replace(R.id.emojiPanel, EmojiPanelFragment.newInstance(false)).commit();
		adapter = new TopicTextAdapter(this, contents);
		listView.setAdapter(adapter);
		// Starts the first load through TextFooterRefreshTask half a second after setup.
		listView.postDelayed(new TextFooterRefreshTask(this), 500);
	}
	
	/**
	 * The text is sent as typed, with no trimming or empty check here. The request carries the
	 * current role id as replyId and topicId as subjectId.
	 */
	private void sendTextMessage(String text){
		if(emojiPanel.getVisibility() == View.VISIBLE){
			emojiIcon.setImageResource(R.drawable.icon_emotion_selector);
			emojiPanel.setVisibility(View.GONE);
		}
		CommonUtils.hideKeyboard(this);
		SubjectAddtextRequest sar = new SubjectAddtextRequest(ColorfulApplication.getToken());
		sar.setReplyId(ColorfulApplication.getCurrentRole().getId());
		sar.setSubjectId(topicId);
		sar.setText(text);
		SubjectAddtextExecutor exe = new SubjectAddtextExecutor(sar, new AddTextCallback(this, this), new TextEmptyErrorCallback(this, this));
		executeRequest(exe);
	}
	
	@Override
	void loadContents(boolean headerRefresh) {
		SubjectGetcontentsRequest scr = new SubjectGetcontentsRequest(ColorfulApplication.getToken());
		scr.setSubjectId(topicId);
		scr.setReplyId(ColorfulApplication.getCurrentRole().getId());
		scr.setPageNo(headerRefresh?1:page);
		SubjectGetcontentsExecutor exe = new SubjectGetcontentsExecutor(scr, new TextContentsCallback(this, this, headerRefresh), new TextErrorCallback(this, this));
		executeRequest(exe, false);
	}

	@Override
	PullToRefreshListView getListView() {
		return listView;
	}
	
	public TopicTextAdapter getTopicTextAdapter() {
		return adapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return getTopicTextAdapter();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.emojiIv:
			// The first branch sets the icon and keyboard, and the second toggles the panel. Both
			// read the same visibility before it changes. When the panel is open, the tap shows
			// the keyboard and closes the panel. When it is closed, the keyboard hides and the
			// panel opens with a keyboard icon.
			if(emojiPanel.getVisibility() == View.VISIBLE){
				emojiIcon.setImageResource(R.drawable.icon_emotion_selector);
				CommonUtils.showKeyboard(this);
			} else{
				emojiIcon.setImageResource(R.drawable.icon_keyboard_selector);
			}
			if(emojiPanel.getVisibility() == View.VISIBLE){
				emojiPanel.setVisibility(View.GONE);
			} else{
				CommonUtils.hideKeyboard(this);
				emojiPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.inputEdt:
			// Tapping the input box always returns to keyboard mode by closing the panel.
			emojiIcon.setImageResource(R.drawable.icon_emotion_selector);
			emojiPanel.setVisibility(View.GONE);
			break;
		case R.id.sendBtn:
			sendTextMessage(inputEdit.getText().toString());
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// EmojiPanelFragment.input writes the chosen emoji into inputEdit. The backspace callback
		// below likewise deletes through EmojiPanelFragment.
		EmojiPanelFragment.input(inputEdit, emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiPanelFragment.backspace(inputEdit);
	}
	
}

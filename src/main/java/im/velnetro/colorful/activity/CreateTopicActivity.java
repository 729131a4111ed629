/*
 * Builds a new topic from a chosen content kind, a name, an introduction and exactly one category,
 * and submits it. onCreate wires three kind icons whose tags 1, 3 and 4 become the request type,
 * and starts loading the category options. Categories are picked in a ChooseListDialog: taps
 * collect into pendingTypes, OK copies them into selectedTypes and shows them in the list, and
 * dismissing clears every option's selected flag. The navigation button validates everything and
 * sends one SubjectAdd request, guarded by the submitted flag.
 */
package im.velnetro.colorful.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnetro.api.request.SubjectAddExecutor;
import com.velnetro.api.request.SubjectAddRequest;
import com.velnetro.api.request.SubjectGettypesCall;
import com.velnetro.api.request.SubjectGettypesRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.ChooseItem;
import im.velnetro.colorful.widget.dialog.ChooseListDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class CreateTopicActivity extends BaseActivity2 implements DialogInterface.OnDismissListener,
        AdapterView.OnItemClickListener {

    /**
     * Adapter for the confirmed categories list. It is refreshed after OK copies the dialog
     * choice.
     */
    private BaseAdapter typeAdapter = new CategoryAdapter(this);
    /**
     * Confirmed categories. The request's parent id and images come from its first element.
     */
    List<ChooseItem> selectedTypes;
    /**
     * Category options shown in the dialog, empty until loaded. An empty list makes the picker
     * reload instead of opening.
     */
    ArrayList<ChooseItem> typeOptions;
    ChooseListDialog typeDialog;
    /**
     * Set once a request is queued so that repeat taps do not submit again while it is true.
     */
    boolean submitted;
    private ImageView textImageBg;
    private ImageView textIcon;
    private ListView typeList;
    private ImageView textImageIcon;
    private EditText topicName;
    private EditText topicIntro;
    private ImageView textBg;
    private View emptyTypeHint;
    private ImageView voiceIcon;
    private ImageView voiceBg;
    /**
     * Dialog picks not yet confirmed. They are cleared each time the dialog opens and copied into
     * selectedTypes on OK.
     */
    List<ChooseItem> pendingTypes;
    /**
     * The selected kind icon and its background. Both are null until the first pick, which
     * validateInput treats as a missing kind.
     */
    private View currentTab;
    private View currentTabBg;

    /**
     * Scales both axes through 0.5, 1.2, 0.9, 1.1 and back to 1.0 over 500 ms, giving a bounce on
     * the tapped background.
     */
    private void pulseAnimate(View view) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.2f, 0.9f, 1.1f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.2f, 0.9f, 1.1f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleY).with(scaleX);
        set.setDuration(500);
        set.start();
    }

    /**
     * Moves the selected state from the old icon-and-background pair to the new one. Tapping the
     * current icon again changes nothing.
     */
    private void selectTab(View view, View bgView) {
        if (view == currentTab) {
            return;
        }
        if (currentTab != null) {
            currentTab.setSelected(false);
            currentTabBg.setSelected(false);
        }

        currentTab = view;
        currentTabBg = bgView;
        currentTab.setSelected(true);
        currentTabBg.setSelected(true);
    }

    /**
     * Requests category options for the current role's interest id. Results go to
     * CreateTopicTypesCallback and failures to NetworkErrorListener.
     */
    private void loadTopicTypes() {
        SubjectGettypesRequest request = new SubjectGettypesRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        SubjectGettypesCall call = new SubjectGettypesCall(request, new CreateTopicTypesCallback(CreateTopicActivity.this,
                this), new NetworkErrorListener(CreateTopicActivity.this));
        executeRequest(call);
    }

    /**
     * Checks the kind, trimmed name, trimmed introduction and category in that order, showing a
     * toast for the first failure only. Whitespace-only text counts as empty.
     */
    boolean validateInput() {
        if (currentTab == null) {
            CommonUtils.showToast(CreateTopicActivity.this, "请选择话题属性");
            return false;
        } else if (TextUtils.isEmpty(topicName.getText().toString().trim())) {
            CommonUtils.showToast(CreateTopicActivity.this, "请填写话题名称");
            return false;
        } else if (TextUtils.isEmpty(topicIntro.getText().toString().trim())) {
            CommonUtils.showToast(CreateTopicActivity.this, "请填写话题简介");
            return false;
        } else if (selectedTypes == null || selectedTypes.size() == 0) {
            CommonUtils.showToast(CreateTopicActivity.this, "请选择话题分类");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // Cases that return skip super.onClick. A repeat tap on the active kind, or a picker tap
        // before options are loaded, stops here without reaching the base class.
        switch (view.getId()) {
            case R.id.publish_icon_text:
                if (currentTabBg != textBg) {
                    pulseAnimate(textBg);
                    selectTab(view, textBg);
                    break;
                }
                return;
            case R.id.publish_icon_text_and_image:
                if (currentTabBg != textImageBg) {
                    pulseAnimate(textImageBg);
                    selectTab(view, textImageBg);
                    break;
                }
                return;
            case R.id.publish_icon_voice:
                if (currentTabBg != voiceBg) {
                    pulseAnimate(voiceBg);
                    selectTab(view, voiceBg);
                    break;
                }
                return;
            case R.id.ll_select_topic_type:
                // Clearing here makes the dialog start with no picks even if the previous one was
                // closed without OK.
                pendingTypes.clear();
                if (typeOptions != null && typeOptions.size() > 0) {
                    typeDialog =
                            new ChooseListDialog()
                                    .show(this).setTitles("选择所属分类", "最多选择一项").setItems(typeOptions);
                    typeDialog.setOnItemClickListener(this);
                    typeDialog.setOnDismissListener(this);
                    typeDialog.setConfirmListener(this);
                    // OK stays disabled until an item is picked.
                    typeDialog.setOkEnabled(false);
                    typeDialog.showDialog();
                    break;
                }
                // With no options yet, the type request is sent again and a failure toast is shown
                // instead of the dialog.
                loadTopicTypes();
                CommonUtils.showToast(CreateTopicActivity.this, "数据获取失败");
                return;
            case R.id.ok:
                // OK replaces the confirmed categories with the pending ones and switches between
                // the list and the empty hint. The hint is the same view that opens the picker, so
                // it hides once a category is confirmed.
                typeDialog.dismiss();
                selectedTypes.clear();
                selectedTypes.addAll(pendingTypes);
                if (selectedTypes.size() > 0) {
                    typeList.setVisibility(View.VISIBLE);
                    emptyTypeHint.setVisibility(View.GONE);
                } else {
                    typeList.setVisibility(View.GONE);
                    emptyTypeHint.setVisibility(View.VISIBLE);
                }
                typeAdapter.notifyDataSetChanged();
                break;
        }
        super.onClick(view);
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setNavigationTitle("创建话题");
        setNavigationRightText("确定");
        setContentView(R.layout.activity_create_topic);
        typeList = (ListView) findViewById(R.id.listview);
        typeList.setOnItemClickListener(new CategoryItemClickListener(this));
        topicName = (EditText) findViewById(R.id.name);
        topicIntro = (EditText) findViewById(R.id.introduce);
        textIcon = (ImageView) findViewById(R.id.publish_icon_text);
        textBg = (ImageView) findViewById(R.id.publish_icon_text_bg);
        textIcon.setTag(1);
        textImageIcon = (ImageView) findViewById(R.id.publish_icon_text_and_image);
        textImageBg = (ImageView) findViewById(R.id.publish_icon_text_and_image_bg);
        textImageIcon.setTag(3);
        voiceIcon = (ImageView) findViewById(R.id.publish_icon_voice);
        voiceBg = (ImageView) findViewById(R.id.publish_icon_voice_bg);
        voiceIcon.setTag(4);
        textIcon.setOnClickListener(this);
        textImageIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);

        emptyTypeHint = findViewById(R.id.ll_select_topic_type);
        emptyTypeHint.setOnClickListener(this);
        typeOptions = new ArrayList<>();
        selectedTypes = new ArrayList<>();
        pendingTypes = new ArrayList<>();

        typeList.setAdapter(typeAdapter);

        loadTopicTypes();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (ChooseItem item : typeOptions) {
            item.setSelected(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseItem item = (ChooseItem) parent.getAdapter().getItem(position);
        if (item.isSelected()) {
            item.setSelected(!item.isSelected());
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            pendingTypes.remove(item);
            if (pendingTypes.size() > 0) {
                typeDialog.setOkEnabled(true);
            } else {
                typeDialog.setOkEnabled(false);
            }
        } else {
            for (ChooseItem i : pendingTypes) {
                i.setSelected(false);
            }
            item.setSelected(!item.isSelected());
            // 只支持单选
            pendingTypes.clear();
            pendingTypes.add(item);
            if (pendingTypes.size() > 0) {
                typeDialog.setOkEnabled(true);
            } else {
                typeDialog.setOkEnabled(false);
            }
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onNavigationRightClick() {
        super.onNavigationRightClick();
        if (validateInput() && !submitted) {
            SubjectAddRequest request = new SubjectAddRequest(ColorfulApplication.getToken());
            request.setItemId(ColorfulApplication.getCurrentRole().getInterestId());
            request.setContent(topicIntro.getText().toString());
            request.setTitle(topicName.getText().toString());
            request.setReplyId(ColorfulApplication.getCurrentRole().getId());
            request.setType((Integer) currentTab.getTag());
            request.setParentId(selectedTypes.get(0).getItemId());
            request.setImages(selectedTypes.get(0).getIconUrl());

            SubjectAddExecutor executor = new SubjectAddExecutor(request, new SubjectAddCallback(CreateTopicActivity.this,
                    this), new CreateTopicErrorCallback(CreateTopicActivity.this, this));
            executeRequest(executor);
            submitted = true;
        }
    }
}

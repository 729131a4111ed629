/*
 * Shows a grid dialog of share and action entries for one card and runs the entry the user taps.
 * show() stores the activity and card on the single shared instance. It then fills the parallel
 * labels and iconIds lists through buildMenuItems, derives a share URL from the card's click JSON
 * and opens the dialog. A tap reaches performShare with the entry's drawable id, which starts
 * another screen, sends a collect or delete request whose listeners report back through this
 * object, or hands the card to ChatSessionManager, Weibo or QQ. Where the card has an image, a
 * background task loads it before sharing. Every show() reuses the same instance, adapter and
 * lists, so the fields describe the most recent card.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.velnetro.api.request.ActivityDeleteParams;
import com.velnetro.api.request.ActivityDeleteRequest;
import com.velnetro.api.request.CollectAddParams;
import com.velnetro.api.request.CollectAddRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.ReportActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.login.QqShare;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.InterestMenuChecker;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardShareDialog {
    /**
     * The dialog built by the latest show(); dismiss() sets it back to null so that a second call
     * does nothing.
     */
    private Dialog dialog;
    /**
     * Set by show() and read by the adapter, the request listeners and the image tasks for
     * resources, requests, toasts and progress.
     */
    BaseActivity activity;
    /**
     * Taken from ActivityResumeTracker in show() and used only for the Weibo share.
     */
    ActivityResumeTracker shareHelper;
    /**
     * The card of the latest show(); its getCardClick() JSON supplies the ids, rids and room
     * numbers that most card-specific actions need.
     */
    CommonCard card;
    /**
     * Share page address for the current card, or null when its type yields none; built in show()
     * and read when a share entry is tapped.
     */
    private String shareUrl;
    /**
     * Created once in the constructor and reused by every show(); it reads labels and iconIds live
     * rather than keeping copies.
     */
    private BaseAdapter adapter;
    /**
     * Menu captions, index-aligned with iconIds; buildMenuItems clears and refills both lists
     * together.
     */
    List<String> labels = new ArrayList<String>();
    /**
     * Drawable ids that are drawn as icons and also serve as the action keys switched on in
     * performShare.
     */
    List<Integer> iconIds = new ArrayList<Integer>();

    /**
     * Created on the first getInstance() call and returned to every later caller, so all fields
     * here are shared between shows.
     */
    private static CardShareDialog instance;

    private CardShareDialog() {
        adapter = new ShareGridAdapter(this);
    }

    public static CardShareDialog getInstance() {
        if (instance == null) {
            instance = new CardShareDialog();
        }
        return instance;
    }

    /**
     * Appends the current interest id and name, the company interest id and the app name as query
     * parameters, choosing '?' or '&' by whether the URL already has a query. For example, a URL
     * ending in 'page?pid=act&aid=7' gets '&iid=' plus the interest id, then '&iname=', '&cid='
     * and '&cname='. The two names go through CommonUtils.encodeUrlParam and the ids are appended
     * as they are. A null url would throw at contains, so callers check for null first.
     */
    private String buildShareUrl(String url) {
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        //interest id,name,company id,name
        url += "iid=" + ColorfulApplication.getCurrentRole().getInterestId();
        url += "&iname=" + CommonUtils.encodeUrlParam(ColorfulApplication.getCurrentRole().getInterestName());
        url += "&cid=" + ColorfulApplication.getAppContext().getString(R.string.company_interest_id);
        url += "&cname=" + CommonUtils.encodeUrlParam(ColorfulApplication.getAppContext().getString(R.string.app_name));
        return url;
    }

    /**
     * Sends an activity delete request for aid through the current activity's executeRequest,
     * tagged with the current role's interest id and role id. The token goes both into the params
     * constructor and into setToken. The outcome goes to DeleteActivitySuccessListener, which
     * finishes the activity on success, or to DeleteActivityErrorListener.
     */
    private void deleteActivity(long aid) {
        ActivityDeleteParams params = new ActivityDeleteParams(ColorfulApplication.getToken());
        params.setId(aid);
        params.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        params.setRid(ColorfulApplication.getCurrentRole().getId());
        params.setToken(ColorfulApplication.getToken());
        ActivityDeleteRequest request = new ActivityDeleteRequest(params,
                new DeleteActivitySuccessListener(this, activity), new DeleteActivityErrorListener(this, activity));
        activity.executeRequest(request);
    }

    /**
     * Sends a collect request of type 12 whose card string is a JSON object holding
     * JsonUtil.toJson(card) under the key cardString. The collect id is read from the click JSON
     * by card type. Types 3 and 11 use the string 'roomNo' or 'id', types 4, 9 and 10 use the
     * numeric 'id', and a type 0 card whose action aid is 2 uses the action's p value.
     */
    private void addToCollection(CommonCard card) {
        CollectAddParams params = new CollectAddParams(ColorfulApplication.getToken());
        params.setType(12);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cardString", JsonUtil.toJson(card));
        params.setCardString(new JSONObject(map).toString());
        params.setRid(ColorfulApplication.getCurrentRole().getId());
        // falls back to a timestamp when the card type has no stable id
        String collectId = String.valueOf(System.currentTimeMillis());
        LogUtil.debug("share", "collectId = " + collectId);
        try {
            if (card.getCardType() == 0) {
                OperateAction action = JsonUtil.ArticleSerializer.fromJson(card.getCardClick(), OperateAction.class);
                if (action != null) {
                    switch (action.getAid()) {
                        case 2:
                            collectId = "card_0_2" + action.getP();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // For example, a type 4 card whose click JSON is {"id":42} gets 'card_4_42'. A
                // missing numeric 'id' gives 'card_4_0' because optLong returns 0, and a missing
                // 'roomNo' gives 'card_3_' because optString returns an empty string.
                switch (card.getCardType()) {
                    case 3:
                        collectId = "card_3_" + new JSONObject(card.getCardClick()).optString("roomNo");
                        LogUtil.debug("share3", "collectId = " + collectId);
                        break;
                    case 4:
                        collectId = "card_4_" + new JSONObject(card.getCardClick()).optLong("id");
                        LogUtil.debug("share4", "collectId = " + collectId);
                        break;
                    case 9:
                        collectId = "card_9_" + new JSONObject(card.getCardClick()).optLong("id");
                        LogUtil.debug("share9", "collectId = " + collectId);
                        break;
                    case 10:
                        collectId = "card_10_" + new JSONObject(card.getCardClick()).optLong("id");
                        LogUtil.debug("share10", "collectId = " + collectId);
                        break;
                    case 11:
                        collectId = "card_11_" + new JSONObject(card.getCardClick()).optString("id");
                        LogUtil.debug("share11", "collectId = " + collectId);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
        }
        // If new JSONObject throws, the exception is swallowed before the assignment runs, so the
        // timestamp id set above is sent.
        params.setCollectId(collectId);
        activity.executeRequest(new CollectAddRequest(params, new CollectAddSuccessListener(this, activity),
                new CollectAddErrorListener(this, activity)));
    }

    /**
     * Only closes the window; activity, card and shareUrl stay set, so an image task that is still
     * running can read them.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Refills labels and iconIds for cardType by visiting ten slots in a fixed order, so entries
     * keep the same sequence and both lists stay index-aligned. The friend entry and the five
     * external share entries are added for every type. A type 1001 card gets no favourite, delete
     * or report entry and so shows six items, or seven when the trend entry is enabled. Slots 8
     * and 9 read this.card, so card must be assigned before the call, as show() does.
     */
    private void buildMenuItems(int cardType) {
        labels.clear();
        iconIds.clear();
        for (int index = 0; index < 10; index++) {
            switch (index) {
                case 0:
                    labels.add("发送给朋友");
                    iconIds.add(R.drawable.icon_share_friend_selector);
                    break;
                case 1:
                    if (!InterestMenuChecker.areFirstFourMenuItemsValid()) {
                        labels.add("分享到动态");
                        iconIds.add(R.drawable.icon_share_trend_selector);
                    }
                    break;
                case 2:
                    // Types 1000 and 1001 get no favourite entry, so addToCollection is never
                    // reached for them from this menu.
                    if (cardType != 1000 && cardType != 1001) {
                        labels.add("收藏");
                        iconIds.add(R.drawable.icon_share_favorite_selector);
                    }
                    break;
                case 3:
                    labels.add("微信好友");
                    iconIds.add(R.drawable.icon_share_wechat_circle_selector);
                    break;
                case 4:
                    labels.add("微信朋友圈");
                    iconIds.add(R.drawable.icon_share__wx_selector);
                    break;
                case 5:
                    labels.add("新浪微博");
                    iconIds.add(R.drawable.icon_share_weibo_selector);
                    break;
                case 6:
                    labels.add("QQ好友");
                    iconIds.add(R.drawable.icon_share_qq_selector);
                    break;
                case 7:
                    labels.add("QQ空间");
                    iconIds.add(R.drawable.icon_share_qzone_selector);
                    break;
                case 8:
                    try {
                        // The delete entry appears only for type 10 cards whose leaderRid equals
                        // ColorfulApplication.getCurrentRole().getId(). A parse error drops the entry and is
                        // only printed.
                        if (cardType == 10) {
                            JSONObject jsonObject = new JSONObject(card.getCardClick());
                            if (jsonObject.optLong("leaderRid") == ColorfulApplication.getCurrentRole().getId()) {
                                labels.add("删除");
                                iconIds.add(R.drawable.icon_share_del_circle_selector);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    // report entry, not offered for the user's own activities and rooms
                    try {
                        // Types 4, 9, 11 and 1000 always get the report entry. Type 10 gets it
                        // only when leaderRid differs from getCurrentRole().getId(), and type 3 only when rid
                        // differs. A parse error drops the entry.
                        if (cardType == 4 || cardType == 9 || (cardType == 10 && (new JSONObject(card.getCardClick())).optLong("leaderRid") != ColorfulApplication.getCurrentRole().getId())) {
                            labels.add("举报");
                            iconIds.add(R.drawable.icon_share_report_selector);
                        }
                        if (cardType == 11) {
                            labels.add("举报");
                            iconIds.add(R.drawable.icon_share_report_selector);
                        }
                        if (cardType == 1000) {
                            labels.add("举报");
                            iconIds.add(R.drawable.icon_share_report_selector);
                        }
                        if (cardType == 3) {
                            JSONObject jsonObject = new JSONObject(card.getCardClick());
                            if (jsonObject.optLong("rid") != ColorfulApplication.getCurrentRole().getId()) {
                                labels.add("举报");
                                iconIds.add(R.drawable.icon_share_report_selector);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Deletes only type 10 cards, passing the click JSON's numeric 'id', which is 0 when absent.
     * For other types, or click JSON that fails to parse, nothing is sent, and performShare still
     * closes the dialog.
     */
    private void deleteCard() {
        try {
            if (card.getCardType() == 10) {
                JSONObject jsonObject = new JSONObject(card.getCardClick());
                deleteActivity(jsonObject.optLong("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ReportActivity with a contentType chosen by card type (4 for type 1000, 5 for type 3,
     * 3 for all others) and an id string taken from the click JSON. Numeric ids are concatenated
     * onto the empty string, so id 42 becomes "42". Type 11 passes its string 'id' and type 3 its
     * 'roomNo'. Any other type, or JSON that fails to parse, leaves the id empty.
     */
    private void reportCard() {
        Intent intent = new Intent(activity, ReportActivity.class);
        if (card.getCardType() == 1000) {
            intent.putExtra("contentType", 4);
        } else if (card.getCardType() == 3) {
            intent.putExtra("contentType", 5);
        } else {
            intent.putExtra("contentType", 3);
        }
        String id = "";
        try {
            JSONObject json = null;
            switch (card.getCardType()) {
                case 4:
                case 9:
                case 10:
                case 1000:
                    json = new JSONObject(card.getCardClick());
                    id += json.optLong("id");
                    break;
                case 11:
                    json = new JSONObject(card.getCardClick());
                    id = json.optString("id");
                    break;
                case 3:
                    json = new JSONObject(card.getCardClick());
                    id = json.optString("roomNo");
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
        }
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Runs the entry whose drawable id was tapped. The ids from buildMenuItems double as action
     * codes, so each entry needs a drawable of its own. Every case closes the dialog afterwards,
     * and an id that matches no case does nothing.
     */
    public void performShare(int id) {
        switch (id) {
            case R.drawable.icon_share_friend_selector:
                Intent intent = new Intent(activity, ChooseConversationActivity.class);
                // The conversation picker receives the card as JSON with type 8; the publish
                // screen below gets type 4, the same card JSON and shareUrl.
                intent.putExtra("type", 8);
                intent.putExtra("card_obj", JsonUtil.toJson(card));
                activity.startActivity(intent);
                dismiss();
                break;
            case R.drawable.icon_share_trend_selector:
                Intent circlePublishIntent = new Intent(activity, CirclePublishActivity.class);
                circlePublishIntent.putExtra("from", "from_card_share");
                circlePublishIntent.putExtra("type", 4);
                circlePublishIntent.putExtra("card_obj", JsonUtil.toJson(card));
                circlePublishIntent.putExtra("url", shareUrl);
                activity.startActivity(circlePublishIntent);
                dismiss();
                break;
            case R.drawable.icon_share_favorite_selector:
                addToCollection(card);
                dismiss();
                break;
            case R.drawable.icon_share_del_circle_selector:
                deleteCard();
                dismiss();
                break;
            case R.drawable.icon_share_wechat_circle_selector: {
                // Copied to a local so that the background task keeps this card's URL even if
                // show() runs again and replaces the shared field.
                final String shareUrlAtClick = shareUrl;
                // With an image, showProgress() is called here and the task dismisses the progress
                // after loading. Without one, the default icon is scaled to a 50 dp square
                // thumbnail and shared at once.
                if (!TextUtils.isEmpty(card.getCardImage())) {
                    activity.showProgress();
                    CommonUtils.executeTask(new ShareMomentImageTask(this, shareUrlAtClick), new Object[0]);
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.icon_square);
                    Bitmap thumb = Bitmap.createScaledBitmap(icon, DensityUtils.dip2px(50.0F),
                            DensityUtils.dip2px(50.0F), true);
                    // Only the scaled copy is passed on, so the full-size decode is recycled right
                    // away; the same holds in the two branches below.
                    icon.recycle();
                    ChatSessionManager.getInstance().shareWebPage(shareUrlAtClick,
                            card.getCardTitle(),
                            card.getCardDescr(),
                            thumb,
                            0);
                }
                // The dialog closes immediately while a task may still be loading; the task reads
                // activity and card from this object, not from the dialog.
                dismiss();
                break;
            }
            case R.drawable.icon_share__wx_selector: {
                // Same flow as the branch above, but 1 is passed as the last argument to
                // shareWebPage, both here and in ShareSessionImageTask.
                final String shareUrlAtClick = shareUrl;
                if (!TextUtils.isEmpty(card.getCardImage())) {
                    activity.showProgress();
                    CommonUtils.executeTask(new ShareSessionImageTask(this, shareUrlAtClick), new Object[0]);
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.icon_square);
                    Bitmap thumb = Bitmap.createScaledBitmap(icon, DensityUtils.dip2px(50.0F),
                            DensityUtils.dip2px(50.0F), true);
                    icon.recycle();
                    ChatSessionManager.getInstance().shareWebPage(shareUrlAtClick,
                            card.getCardTitle(),
                            card.getCardDescr(),
                            thumb,
                            1);
                }
                dismiss();
                break;
            }
            case R.drawable.icon_share_weibo_selector: {
                // Same image-or-default-icon flow, sent through shareHelper.shareToWeibo with the
                // URL as the last argument.
                final String shareUrlAtClick = shareUrl;
                if (!TextUtils.isEmpty(card.getCardImage())) {
                    activity.showProgress();
                    CommonUtils.executeTask(new ShareWeiboImageTask(this, shareUrlAtClick), new Object[0]);
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_square);
                    Bitmap thumb = Bitmap.createScaledBitmap(icon, DensityUtils.dip2px(50.0F), DensityUtils.dip2px(50.0F), true);
                    icon.recycle();
                    shareHelper.shareToWeibo(card.getCardTitle(), card.getCardDescr(), thumb, shareUrlAtClick);
                }
                dismiss();
                break;
            }
            case R.drawable.icon_share_report_selector:
                reportCard();
                dismiss();
                break;

            // The QQ entries pass getCardImage() directly instead of loading a bitmap, so neither
            // needs progress or a background task.
            case R.drawable.icon_share_qzone_selector:
                QqShare.shareToQzone(activity, shareUrl, card.getCardTitle(), card.getCardImage(),
                        card.getCardDescr(),
                        null);
                dismiss();
                break;
            case R.drawable.icon_share_qq_selector:
                QqShare.shareToQq(activity, shareUrl, card.getCardTitle(), card.getCardImage(),
                        card.getCardDescr(),
                        null);
                dismiss();
                break;
        }

    }

    /**
     * Must run before any tap, since it sets the activity, card and shareHelper that every action
     * reads. buildMenuItems runs before the adapter is attached because the grid reads labels and
     * iconIds as soon as it lays out.
     */
    public void show(BaseActivity b, final CommonCard card) {
        this.activity = b;
        this.shareHelper = ActivityResumeTracker.getInstance();
        this.card = card;
        buildMenuItems(card.getCardType());
        dialog = new Dialog(b, R.style.MyDialog);
        GridView gridView = (GridView)
                b.getLayoutInflater().inflate(R.layout.
                        dialog_aticle_share, null);
        dialog.setContentView(gridView);
        gridView.setAdapter(adapter);

        // Reset first so that a card with no page, such as type 0 with an action aid other than 2,
        // does not reuse the previous card's URL.
        shareUrl = null;
        try {
            JSONObject jsonObject = null;
            if (card.getCardType() == 0) {
                OperateAction action = JsonUtil.ArticleSerializer.fromJson(card.getCardClick(), OperateAction.class);
                if (action != null) {
                    switch (action.getAid()) {
                        case 2:
                            shareUrl = action.getP();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Each type maps to a page address built from the click JSON. For example, a type
                // 10 card with {"id":7} gets pid=act&aid=7, and a missing numeric id gives 0. Type
                // 11 also adds the current role id, and type 3 adds the URL-encoded interest name.
                switch (card.getCardType()) {
                    case 9:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=ngfact&aid=" + jsonObject.optLong("id") + "&uiid=" + jsonObject.optLong("uiid");
                        break;
                    case 10:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=act&aid=" + jsonObject.optLong("id");
                        break;
                    case 1000:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=topic&tid=" + jsonObject.optLong("id");
                        break;
                    case 1001:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=topicfloor&fid=" + jsonObject.optLong("id");
                        break;
                    case 4:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=college&aid=" + jsonObject.optLong("id");
                        break;
                    case 11:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = String.format("http://www.cardpage.example/app/page?pid=note&aid=%s&rid=%s",
                                jsonObject.optString("id"), String.valueOf(ColorfulApplication.getCurrentRole().getId()));
                        break;
                    case 3:
                        jsonObject = new JSONObject(card.getCardClick());
                        shareUrl = "http://www.cardpage.example/app/page?pid=video&roomNo=" + jsonObject.optString("roomNo") + "&world=" + CommonUtils.encodeUrlParam(ColorfulApplication.getCurrentRole().getInterestName());
                        break;

                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            // A parse failure leaves shareUrl null because each assignment comes after its parse;
            // the share entries then use a null URL.
            e.printStackTrace();
        }
        // buildShareUrl needs a non-null URL, so the common parameters are added only when a page
        // address was found.
        if (shareUrl != null) {
            shareUrl = buildShareUrl(shareUrl);
        }

        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        // The dialog takes three quarters of the screen width (810 px on a 1080 px wide display,
        // for example) and is as tall as its grid.
        int width = CommonUtils.getDisplayMetrics(b).widthPixels * 3 / 4;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }


}

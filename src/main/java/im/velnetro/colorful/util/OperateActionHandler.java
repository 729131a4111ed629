/*
 * Turns an operate action into navigation: the action's aid picks a screen, and its p, desc, con
 * and imgUrl fields fill the extras that screen reads. Simple aids start an Activity straight
 * away, while later aids first parse p as an id, an underscore-joined id or a JSON object and then
 * build the Intent. Aids not listed in the switch, such as 11, 12 or 19, do nothing. JSON parse
 * failures are printed and swallowed, so a malformed action opens nothing. Several branches also
 * read the current role from ColorfulApplication.
 */
package im.velnetro.colorful.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.Article;

import im.velnetro.colorful.activity.ActivityDetailActivity;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.InsertFriendActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.colorful.activity.NearbyFriendsActivity;
import im.velnetro.colorful.activity.OrderInfoActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.TogatherDetailActivity;
import im.velnetro.colorful.activity.VideoPlayActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.av.hls.HLSUploadActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.util.ProfileDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateActionHandler {

   public static void handleAction(Context context, OperateAction operateAction) {
        // NEW_TASK lets a non-Activity Context start screens, and CLEAR_TOP brings back an
        // existing instance by clearing the activities above it. Branches from aid 13 on create a
        // new Intent, so these flags do not apply there.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (operateAction.getAid()) {
            // Aids 1, 3, 4, 5, 8 and 10 all open MainActivity and pass the aid itself as the
            // "action" extra, leaving MainActivity to choose what to show.
            case 1://显示首页
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 2://跳转WebView页面
                intent.setClass(context, WebActivity.class);
                // p carries the page URL for WebActivity.
                intent.putExtra("url", operateAction.getP());
                context.startActivity(intent);
                break;
            case 3:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 4:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 6:
                // Showing the dialog needs an Activity, so with any other Context this aid does
                // nothing. The dialog gets the current role's nickname, sex and image path.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ProfileDialogHelper.show(activity, ColorfulApplication.getCurrentRole().getNickname(), ColorfulApplication.getCurrentRole().getSex(), ColorfulApplication.getCurrentRole().getImgPath());
                }
                break;
            case 7://弹出视频播放页
                intent.setClass(context, VideoPlayActivity.class);
                // p is the room number string, passed on unchanged.
                intent.putExtra("room_number",operateAction.getP());
                context.startActivity(intent);
                break;
            case 8:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 9:
                // Aid 9 opens InsertFriendActivity with no extras but keeps the flags set above.
                intent.setClass(context, InsertFriendActivity.class);
                context.startActivity(intent);
                break;
            case 10:
                intent.setClass(context, MainActivity.class);
                intent.putExtra("action", operateAction.getAid());
                context.startActivity(intent);
                break;
            case 13: {
                // Aid 13 opens an article from plain fields: desc serves as its name and
                // description, and p supplies its id.
                Article article = new Article();
                intent = new Intent(context, ArticleInfoActivity.class);
                intent.putExtra("name", operateAction.getDesc());
                // p may be an id alone or an id joined to more text by underscores: "123_abc"
                // gives id "123", while "123" stays whole.
                String[] arr = operateAction.getP().split("_");
                String id = operateAction.getP();
                if(arr!=null&&arr.length>1){
                    id = arr[0];
                }
                intent.putExtra("id", id );
                article.setId(id);
                article.setArtDesc(operateAction.getDesc());
                // The thumbnail prefers imgUrl and falls back to con when imgUrl is null or empty.
                if (TextUtils.isEmpty(operateAction.getImgUrl())) {
                    article.setThumbnail(operateAction.getCon());
                } else {
                    article.setThumbnail(operateAction.getImgUrl());
                }
                // The same id goes both into the "id" extra and into the serialized Article under
                // "json".
                intent.putExtra("json", JsonUtil.ArticleSerializer.serialize(article));
                context.startActivity(intent);
                break;
            }
           case 14: //角色详情页
               intent = new Intent(context, PersonalPageActivity.class);
               long userId = -1L;
               try{
                   // A p that is not a whole number leaves the role id at -1, and that value is
                   // still passed on.
                   userId = Long.parseLong(operateAction.getP());
               } catch (NumberFormatException e){

               }

               intent.putExtra("extra_role_id", userId);
               context.startActivity(intent);
               break;
           case 15://群详情页面
               intent = new Intent(context, ClubInfoActivity.class);
               long clubId = -1L;
               try{
                   // The same fallback applies here: a p that is not a whole number gives club id
                   // -1.
                   clubId =  Long.parseLong(operateAction.getP());
               } catch (NumberFormatException e){

               }

               intent.putExtra("apiCid", clubId);
               // The club id, including the -1 fallback, is also turned into a chat channel id by
               // ChatActivity.getChannelId and sent as "channel_id".
               intent.putExtra("channel_id", ChatActivity.getChannelId(clubId));
               // The "id" extra is the current role's id, not the club's.
               intent.putExtra("id", ColorfulApplication.getCurrentRole().getId());
               context.startActivity(intent);
               break;
           // Aids 16 to 18 open list screens with no extras.
           case 16://附近角色
               intent = new Intent(context, NearbyFriendsActivity.class);
               context.startActivity(intent);
               break;
           case 17: //附近团体
               intent = new Intent(context, NearbyClubsActivity.class);
               context.startActivity(intent);
               break;
           case 18:// 跳转至名人堂
               intent = new Intent(context, HOFActivity.class);
               context.startActivity(intent);
               break;
           case 20:
               // Aids 20, 21 and 23 share one shape: p is a JSON object whose actId, title,
               // startTime and img fill an ActivityInfo, which is sent as JSON under "obj". Only
               // the target screen differs.
               String jsonStr = operateAction.getP();
               // An empty or null p skips the branch without opening anything.
               if(!TextUtils.isEmpty(jsonStr)){
                   try {
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       // optLong and optString return 0 and an empty string for missing keys, so a
                       // partial JSON object still opens the screen with blank fields.
                       long actId = jsonObject.optLong("actId");
                       String title = jsonObject.optString("title");
                       long startTime = jsonObject.optLong("startTime");
                       String img = jsonObject.optString("img");
                       ActivityInfo info = new ActivityInfo();
                       info.setTitle(title);
                       info.setId(actId);
                       info.setStartTime(startTime);
                       // Only aid 20 also copies uiid and shareDesc into the ActivityInfo.
                       info.setUiid(jsonObject.optLong("uiid"));
                       info.setShareDesc(jsonObject.optString("shareDesc")); //设置分享描述
                       // An empty img falls back to the action's con as the poster.
                       if(!TextUtils.isEmpty(img)){
                           info.setPoster(img);
                       }else {
                           info.setPoster(operateAction.getCon());
                       }
                       intent = new Intent(context, EventDetailActivity.class);
                       String json = JsonUtil.toJson(info);
                       intent.putExtra("obj", json);
                       context.startActivity(intent);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               break;
           case 21:
               // jsonStr is declared in aid 20's branch and reused here, because all cases share
               // one switch scope.
               jsonStr = operateAction.getP();
               if(!TextUtils.isEmpty(jsonStr)){
                   try {
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       long actId = jsonObject.optLong("actId");
                       String title = jsonObject.optString("title");
                       long startTime = jsonObject.optLong("startTime");
                       String img = jsonObject.optString("img");
                       ActivityInfo info = new ActivityInfo();
                       info.setTitle(title);
                       info.setId(actId);
                       info.setStartTime(startTime);
                       if(!TextUtils.isEmpty(img)){
                           info.setPoster(img);
                       }else {
                           info.setPoster(operateAction.getCon());
                       }

                       // This uses the same fields as aid 20, but without uiid or shareDesc.
                       intent = new Intent(context, TogatherDetailActivity.class);
                       String json = JsonUtil.toJson(info);
                       intent.putExtra("obj", json);
                       context.startActivity(intent);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
                break;
           case 22://动态详情页
               // For aid 22, p is a JSON object with articleId, title, desc and img that describe
               // an Article.
               jsonStr = operateAction.getP();
               if(!TextUtils.isEmpty(jsonStr)){
                   try {
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       String articleId = jsonObject.optString("articleId");
                       String title = jsonObject.optString("title");
                       String desc = jsonObject.optString("desc");
                       String img = jsonObject.optString("img");
                       Article article = new Article();
                       article.setId(articleId);
                       article.setTitle(title);
                       article.setArtDesc(desc);
                       if(!TextUtils.isEmpty(img)){
                           article.setThumbnail(img);
                       }else {
                           // As in aids 20 to 23, an empty img falls back to con for the
                           // thumbnail.
                           article.setThumbnail(operateAction.getCon());
                       }
                       intent = new Intent(context, ArticleInfoActivity.class);
                       intent.putExtra("name", title);
                       intent.putExtra("id", articleId);
                       String json = JsonUtil.ArticleSerializer.serialize(article);
                       // isNote sets this launch apart from aid 13, which opens the same screen
                       // without it.
                       intent.putExtra("isNote", true);
                       intent.putExtra("json", json);
                       context.startActivity(intent);

                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               break;
           case 23:
               jsonStr = operateAction.getP();
               if(!TextUtils.isEmpty(jsonStr)){
                   try {
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       long actId = jsonObject.optLong("actId");
                       String title = jsonObject.optString("title");
                       long startTime = jsonObject.optLong("startTime");
                       String img = jsonObject.optString("img");
                       ActivityInfo info = new ActivityInfo();
                       info.setTitle(title);
                       info.setId(actId);
                       info.setStartTime(startTime);
                       if(!TextUtils.isEmpty(img)){
                           info.setPoster(img);
                       }else {
                           info.setPoster(operateAction.getCon());
                       }

                       // Aid 23 is the third ActivityInfo variant and uses aid 21's fields.
                       intent = new Intent(context, ActivityDetailActivity.class);
                       String json = JsonUtil.toJson(info);
                       intent.putExtra("obj", json);
                       context.startActivity(intent);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               break;
           case 24:
               jsonStr = operateAction.getP();
               if (!TextUtils.isEmpty(jsonStr)) {
                   try {
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       // A missing iid, moduleId or moduleType reads as 0, and a missing
                       // moduleName reads as an empty string.
                       long iid = jsonObject.optLong("iid");
                       int moduleId = jsonObject.optInt("moduleId");
                       int moduleType = jsonObject.optInt("moduleType");
                       String moduleName = jsonObject.optString("moduleName");
                       // moduleType 3 opens HLSUploadActivity with no extras and returns at once,
                       // skipping the info page.
                       if (moduleType == 3) {
                           intent = new Intent(context, HLSUploadActivity.class);
                           context.startActivity(intent);
                           return;
                       }
                       intent = new Intent(context, InfoPageActivity.class);
                       // The four values are passed under InfoPageActivity's own extra key
                       // constants.
                       intent.putExtra(InfoPageActivity.EXTRA_IID, iid);
                       intent.putExtra(InfoPageActivity.EXTRA_MODULE_ID, moduleId);
                       intent.putExtra(InfoPageActivity.EXTRA_MODULE_TYPE, moduleType);
                       intent.putExtra(InfoPageActivity.EXTRA_MODULE_NAME, moduleName);

                       context.startActivity(intent);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
               break;
           case 25:
               jsonStr = operateAction.getP();
               if (!TextUtils.isEmpty(jsonStr)){
                   try{
                       JSONObject jsonObject = new JSONObject(jsonStr);
                       // rid names the role the action is for; gid and cid are passed on to the
                       // order screen, and sayhi is 0 if absent.
                       long uids = jsonObject.optLong("rid");
                       long gid = jsonObject.optLong("gid");
                       String cid = jsonObject.optString("cid");
                       int sayhi = jsonObject.optInt("sayhi");

                       // CommonUtils.safeLong turns the current role's id into a long for
                       // comparison with rid.
                       long myselfId = CommonUtils.safeLong(ColorfulApplication.getCurrentRole().getId());
                       // Only role rid itself with a positive gid sees the order page. Another
                       // role with gid above 0 gets a notice, and a gid of 0 or a missing gid
                       // shows a "does not exist" toast.
                       if(myselfId == uids && gid > 0){
                           Intent orderIntent = new Intent(context, OrderInfoActivity.class);
                           orderIntent.putExtra("uids", uids);
                           orderIntent.putExtra("gid", gid);
                           orderIntent.putExtra("cid", cid);
                           orderIntent.putExtra("sayhi", sayhi);
                           context.startActivity(orderIntent);
                       } else if (gid > 0){
                           ColorfulApplication.getInterestByRoleId(uids);
                           ToastHelper toastHelper = new ToastHelper(context);
                           // The message names the current role's interest and rid's interest and
                           // tells the user to switch to rid's interest for other operations;
                           // showFor(6000) sets how long it stays up.
                           toastHelper.setMessage("你在\"" + ColorfulApplication.getCurrentRole().getInterest().getInterestName() + "\"" +
                                   "世界收看\"" + ColorfulApplication.getInterestByRoleId(uids).getInterestName() + "\"" + "世界的消息，" +
                                   "如需进行其他操作，请穿越到\"" + ColorfulApplication.getInterestByRoleId(uids).getInterestName() + "\"世界");
                           toastHelper.showFor(6000);
                       } else{
                           CommonUtils.showToast(context, "当前活动不存在");
                       }
                   } catch (JSONException e){
                       e.printStackTrace();
                   }
               }
        }
    }
}

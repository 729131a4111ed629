/*
 * Opens the screen a CommonCard points to, chosen by its card type, with the card's cardClick
 * string used as a JSON payload of ids and fields. Type 0 parses cardClick as an OperateAction and
 * hands it to OperateActionHandler. Other known types build an Intent, copy values from the
 * payload and from the card's title or image into extras, and start the activity from the given
 * context. Unknown types and any exception raised along the way end in a toast instead of
 * navigation.
 */
package im.velnetro.colorful.util;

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
import im.velnetro.colorful.activity.TogatherDetailActivity;
import im.velnetro.colorful.activity.TopicDetailActivity;
import im.velnetro.colorful.activity.TopicFloorDetailActivity;
import im.velnetro.colorful.activity.VideoPlayActivity;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.OperateAction;

import org.json.JSONObject;

public class CardRouter {
	public static void openCard(Context context, CommonCard card)
	{
		// Everything is caught by the single handler at the end, including a null card, malformed
		// JSON in cardClick or a failed startActivity, and each of these shows the same error
		// toast.
		try {
			if(card.getCardType() == 0)
			{
				OperateAction operate = JsonUtil.ArticleSerializer.fromJson(card.getCardClick(), OperateAction.class);
				OperateActionHandler.handleAction(context, operate);					
			}
			else {
				switch(card.getCardType())
				{
				case 3:
					// intent and click are declared here but reused by later cases, because the
					// whole switch body is one scope; each later case assigns them before use, so
					// moving or removing this case breaks the ones below.
					Intent intent = new Intent(context, VideoPlayActivity.class);
					JSONObject click = new JSONObject(card.getCardClick());
					// optString yields an empty string when roomNo is absent, so a payload like
					// {"roomNo":"123"} passes "123" and an empty payload {} passes "".
					intent.putExtra("room_number", click.optString("roomNo"));
					context.startActivity(intent);
					break;
				case 4:
					intent = new Intent(context, ActivityDetailActivity.class);
					// The detail screen receives a partly filled ActivityInfo serialized to JSON
					// under "obj"; missing numeric keys become 0 through optLong.
					ActivityInfo aInfo = new ActivityInfo();
					aInfo.setTitle(card.getCardTitle());
					aInfo.setPoster(card.getCardImage());
					click = new JSONObject(card.getCardClick());
					aInfo.setId(click.optLong("id"));
					aInfo.setStartTime(click.optLong("startTime"));
					intent.putExtra("obj", JsonUtil.toJson(aInfo));
					context.startActivity(intent);
					break;
				case 9:
					// Built the same way as case 4, but also carries uiid and shareDesc and opens
					// a different screen.
					intent = new Intent(context, EventDetailActivity.class);
					aInfo = new ActivityInfo();
					aInfo.setTitle(card.getCardTitle());
					aInfo.setPoster(card.getCardImage());
					click = new JSONObject(card.getCardClick());
					aInfo.setId(click.optLong("id"));
					aInfo.setUiid(click.optLong("uiid"));
					aInfo.setStartTime(click.optLong("startTime"));
					aInfo.setShareDesc(click.optString("shareDesc"));
					intent.putExtra("obj", JsonUtil.toJson(aInfo));
					context.startActivity(intent);
					break;
				case 10:
					// Built the same way as case 4, plus leaderRid.
					intent = new Intent(context, TogatherDetailActivity.class);
					aInfo = new ActivityInfo();
					aInfo.setTitle(card.getCardTitle());
					aInfo.setPoster(card.getCardImage());
					click = new JSONObject(card.getCardClick());
					aInfo.setId(click.optLong("id"));
					aInfo.setStartTime(click.optLong("startTime"));
					aInfo.setLeaderRid(click.optLong("leaderRid"));
					intent.putExtra("obj", JsonUtil.toJson(aInfo));
					context.startActivity(intent);
					break;
				case 11:
					// An empty payload, or one that deserializes to null, silently does nothing
					// and shows no toast.
					if(!TextUtils.isEmpty(card.getCardClick())) {
						Article info = JsonUtil.ArticleSerializer.fromJson(card.getCardClick(), Article.class);
						if (info != null) {
							Intent noteInfo = new Intent(context, ArticleInfoActivity.class);
					        noteInfo.putExtra("name", info.getTitle());
					        noteInfo.putExtra("id", info.getId());
					        // The raw cardClick JSON is forwarded too, so the article screen can
					        // read fields beyond title and id.
					        noteInfo.putExtra("json", card.getCardClick());
					        noteInfo.putExtra("isNote", true);
					        context.startActivity(noteInfo);
						}
					}
					break;
				case 1000:
					Intent topicIntent = new Intent(context, TopicDetailActivity.class);
                    JSONObject object = new JSONObject(card.getCardClick());
                    topicIntent.putExtra("topic_id", object.optLong("id"));
                    topicIntent.putExtra("topic_title", card.getCardTitle());
                    context.startActivity(topicIntent);
					break;
				case 1001:
					Intent topicFloorIntent = new Intent(context, TopicFloorDetailActivity.class);
                    // cardClick is parsed twice here, once for each extra; both parses must
                    // succeed, or the catch shows the error toast.
                    topicFloorIntent.putExtra("extra_title", new JSONObject(card.getCardClick()).optString("title"));
                    topicFloorIntent.putExtra("id", new JSONObject(card.getCardClick()).optLong("id"));
                    context.startActivity(topicFloorIntent);
                    break;	
				case 1002:
					intent = new Intent(context, ClubInfoActivity.class);
					// The same id feeds both extras: apiCid directly, and channel_id through
					// ChatActivity.getChannelId.
					long cid = new JSONObject(card.getCardClick()).optLong("id");
					intent.putExtra("apiCid", cid);
					intent.putExtra("channel_id", ChatActivity.getChannelId(cid));
					context.startActivity(intent);
					break;
				default:
					// unknown card type: ask the user to upgrade
					CommonUtils.showToast(context, "当前版本过低，查看详情请升级到最新版本");
					break;
				}
			}
		} catch(Exception e) {
			CommonUtils.showToast(context, "参数错误");
		}


	}
}

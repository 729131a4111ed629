/*
 * Turns a share request into one chat MessageBody and sends it. build reads the intent's extras by
 * share type and either fills a body itself or hands the JSON extra to feed, news or card, which
 * parse it with JsonUtil into the body's payload field. send then closes the confirm dialog, posts
 * the body to the picked conversation through ColorfulMessageService and closes the screen. The
 * builders keep no state, so they may be called in any order.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;

import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Messages built from a share intent, by share type (the extras ContactSendActivity reads too):
 * 2 feed ("feed_string"), 3 news ("news"), 4 text ("obj"), 5 operations page ("obj" as JSON),
 * 6 image ("iamgeUrl"), 7 link ("url"), 8 card ("card_obj"), 9 video ("iamgeUrl", "video_url",
 * "video_length").
 */
final class ShareMessages {

    private ShareMessages() {
    }

    static MessageBody build(Intent intent, int shareType) {
        // The body is made up front for the simple cases, while the feed, news and card cases
        // return their own body. A share type outside 2 to 9 matches no case and returns this body
        // with none of its fields set.
        MessageBody body = new MessageBody();
        switch (shareType) {
            case 2:
                return feed(intent.getStringExtra("feed_string"));
            case 3:
                return news(intent.getStringExtra("news"));
            // Share types 4 and 7 both become message type 1, so a shared link is sent as a text
            // message holding its URL.
            case 4:
                body.type = 1;
                body.text = intent.getStringExtra("obj");
                break;
            case 5:
                OperateShareMsg msg = JsonUtil.fromJson(intent.getStringExtra("obj"), OperateShareMsg.class);
                OperateCard card = new OperateCard();
                card.setTitle(msg.getTitle());
                card.setDesc(msg.getDesc());
                card.setImgUrl(msg.getImgUrl());
                // The operations link goes into the card's p field, and aid is fixed at 2 for
                // every operations share.
                card.setP(msg.getLink());
                card.setAid(2);
                body.type = 11;
                body.operateCardString = card;
                break;
            case 6:
                body.type = 2;
                body.imageUrl = intent.getStringExtra("iamgeUrl");
                break;
            case 7:
                body.type = 1;
                body.text = intent.getStringExtra("url");
                break;
            case 8:
                return card(intent.getStringExtra("card_obj"));
            case 9:
                body.type = 4;
                body.videoImageUrl = intent.getStringExtra("iamgeUrl");
                body.videoUrl = intent.getStringExtra("video_url");
                // A missing video_length reads as 0, and the long is narrowed to the body's int.
                body.videoLength = (int) intent.getLongExtra("video_length", 0L);
                break;
        }
        return body;
    }

    static MessageBody feed(String feedJson) {
        MessageBody body = new MessageBody();
        body.type = 7;
        body.feedString = JsonUtil.fromJson(feedJson, Feed.class);
        return body;
    }

    static MessageBody news(String articleJson) {
        // Only the fields the chat card shows are copied: artDesc becomes desc, thumbnail becomes
        // imgUrl and surl becomes url.
        Article article = JsonUtil.fromJson(articleJson, Article.class);
        News news = new News();
        news.setId(article.getId());
        news.setTitle(article.getTitle());
        news.setDesc(article.getArtDesc());
        news.setImgUrl(article.getThumbnail());
        news.setUrl(article.getSurl());
        MessageBody body = new MessageBody();
        body.type = 8;
        body.articleString = news;
        return body;
    }

    static MessageBody card(String cardJson) {
        MessageBody body = new MessageBody();
        body.type = 6;
        body.cardString = JsonUtil.fromJson(cardJson, CommonCard.class);
        return body;
    }

    /** Closes the confirm dialog, sends the message and finishes the sharing screen with 101. */
    static void send(Activity activity, TextButtonsDialog dialog, MessageConversation conversation, MessageBody body) {
        // The dialog is dismissed before the activity finishes. The result 101 is set before
        // finish so that the caller receives it.
        dialog.dismiss();
        ColorfulMessageService.sendMessage(conversation, body);
        CommonUtils.showToast(activity, "已发送");
        activity.setResult(101);
        activity.finish();
    }
}

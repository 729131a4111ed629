/*
 * Maps chat messages between the nested in-memory form (message, content, sender, body, location)
 * and the flat database row, with one static method for each direction. Plain fields are copied
 * one by one. The feed, article, operation card, card and unknown body objects are stored as JSON
 * text and parsed back on read. The location is flattened to address, latitude and longitude, and
 * on read it is rebuilt only when the stored address has non-blank text. Both methods return null
 * for null input and share no state.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.Location;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MessageSender;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.util.JsonUtil;

public class MessageConverter {
    /**
     * Builds new content, sender and body objects for each non-null row, so the result shares no
     * nested objects with another message. Fields not copied here keep their defaults.
     */
    public static MessageObj toMessageObj(LocalMessageObj localObj) {
        MessageObj obj = null;
        if (localObj != null) {
            obj = new MessageObj();
            obj.myRoleId = localObj.getMyRoleId();
            obj.id = localObj.getId();
            obj.date = localObj.getDate();
            obj.scope = localObj.getScope();
            obj.content = new MessageContent();
            obj.content.cid = localObj.getCid();
            obj.content.tempID = localObj.getTempID();
            obj.content.sender = new MessageSender();
            obj.content.sender.uid = localObj.getUid();
            obj.content.sender.roleID = localObj.getRoleID();
            obj.content.sender.interestID = localObj.getInterestID();
            obj.content.sender.nick_name = localObj.getNick_name();
            obj.content.sender.avatar = localObj.getAvatar();
            obj.content.body = new MessageBody();
            obj.content.body.imageUrl = localObj.getImageUrl();
            obj.content.body.text = localObj.getText();
            obj.content.body.time = localObj.getTime();
            obj.content.body.isShowSendTime = localObj.getIsShowSendTime();
            obj.content.body.isShowFailureIcon = localObj.getIsShowFailureIcon();
            obj.content.body.isSendingSuccess = localObj.getIsSendingSuccess();
            obj.content.body.type = localObj.getType();
            obj.content.body.videoImageUrl = localObj.getVideoImageUrl();
            obj.content.body.videoLength = localObj.getVideoLength();
            obj.content.body.videoUrl = localObj.getVideoUrl();
            obj.content.body.voiceLength = localObj.getVoiceLength();
            obj.content.body.voiceUrl = localObj.getVoiceUrl();
            obj.content.body.rid = localObj.getRid();
            obj.content.body.userNickname = localObj.getUserNickname();
            obj.content.body.userLevel = localObj.getUserLevel();
            obj.content.body.userGender = localObj.getUserGender();
            obj.content.body.userAvatar = localObj.getUserAvatar();
            obj.isUnRead = localObj.getIsUnRead();
            obj.autoID = localObj.getAutoID();
            // The row's label column feeds the body's userLabel field.
            obj.content.body.userLabel = localObj.getLabel();

            /**
             * feed
             */
            obj.content.body.feedString = JsonUtil.fromJson(localObj.getFeed(), Feed.class);
            /**
             * article
             */
            obj.content.body.articleString = JsonUtil.ArticleSerializer.fromJson(localObj.getArticleString(), News.class);
            // Each JSON column is parsed into its own type. The feed uses the general parser,
            // while the article, operation card and card use the article serializer. The unknown
            // body is parsed with String as the target type. Changing how any of these is stored
            // means changing both this side and the matching toJson call in toLocalMessageObj.
            obj.content.body.operateCardString = JsonUtil.ArticleSerializer.fromJson(localObj.getOperateCardString(), OperateCard.class);
            obj.content.body.cardString = JsonUtil.ArticleSerializer.fromJson(localObj.getCardString(), CommonCard.class);
            /**
             * unknown type body
             */
            obj.content.body.unknownTypeBody = JsonUtil.fromJson(localObj.getUnknownTypeBody(), String.class);

            // A blank or missing address means no location. For example, an address of "   " trims
            // to length 0, so location stays null even if latitude and longitude were stored.
            if (localObj.getAddress() != null && localObj.getAddress().trim().length() > 0) {
                obj.content.body.location = new Location();
                obj.content.body.location.address = localObj.getAddress();
                obj.content.body.location.latitude = localObj.getLatitude();
                obj.content.body.location.longitude = localObj.getLongitude();
            }
        }
        return obj;
    }

    /**
     * For a non-null obj, obj.content, obj.content.sender and obj.content.body must all be
     * non-null. They are dereferenced without checks, and a null one throws NullPointerException.
     */
    public static LocalMessageObj toLocalMessageObj(MessageObj obj) {
        LocalMessageObj localObj = null;
        if (obj != null) {
            localObj = new LocalMessageObj();
            localObj.setMyRoleId(obj.myRoleId);
            localObj.setId(obj.id);
            localObj.setDate(obj.date);
            localObj.setScope(obj.scope);
            localObj.setCid(obj.content.cid);
            localObj.setTempID(obj.content.tempID);
            localObj.setUid(obj.content.sender.uid);
            localObj.setRoleID(obj.content.sender.roleID);
            localObj.setInterestID(obj.content.sender.interestID);
            localObj.setNick_name(obj.content.sender.nick_name);
            localObj.setAvatar(obj.content.sender.avatar);
            localObj.setImageUrl(obj.content.body.imageUrl);
            localObj.setIsShowSendTime(obj.content.body.isShowSendTime);
            localObj.setIsShowFailureIcon(obj.content.body.isShowFailureIcon);
            localObj.setIsSendingSuccess(obj.content.body.isSendingSuccess);
            localObj.setText(obj.content.body.text);
            localObj.setTime(obj.content.body.time);
            localObj.setType(obj.content.body.type);
            localObj.setVideoImageUrl(obj.content.body.videoImageUrl);
            localObj.setVideoLength(obj.content.body.videoLength);
            localObj.setVideoUrl(obj.content.body.videoUrl);
            localObj.setVoiceLength(obj.content.body.voiceLength);
            localObj.setVoiceUrl(obj.content.body.voiceUrl);
            localObj.setRid(obj.content.body.rid);
            // The body's user fields go to their own columns, separate from the sender's uid,
            // nick_name and avatar columns set above.
            localObj.setUserAvatar(obj.content.body.userAvatar);
            localObj.setUserGender(obj.content.body.userGender);
            localObj.setUserLevel(obj.content.body.userLevel);
            localObj.setUserNickname(obj.content.body.userNickname);
            localObj.setIsUnRead(obj.isUnRead);
            localObj.setAutoID(obj.autoID);
            /**
             * feed
             */
            localObj.setFeed(JsonUtil.toJson(obj.content.body.feedString));
            /**
             * article
             */
            localObj.setArticleString(JsonUtil.toJson(obj.content.body.articleString));
            // Each nested object becomes JSON text through the general serializer before storage,
            // and toMessageObj parses these columns back.
            localObj.setOperateCardString(JsonUtil.toJson(obj.content.body.operateCardString));
            localObj.setCardString(JsonUtil.toJson(obj.content.body.cardString));
            /**
             * unknown type body
             */
            localObj.setUnknownTypeBody(JsonUtil.toJson(obj.content.body.unknownTypeBody));
            // userLabel is written to the label column, which toMessageObj reads back into the
            // same field.
            localObj.setLabel(obj.content.body.userLabel);

            // With no location, the address, latitude and longitude setters are skipped, so those
            // columns keep whatever defaults a new LocalMessageObj has. On read, a null or blank
            // address then yields no location.
            if (obj.content.body.location != null) {
                localObj.setAddress(obj.content.body.location.address);
                localObj.setLatitude(obj.content.body.location.latitude);
                localObj.setLongitude(obj.content.body.location.longitude);
            }
        }
        return localObj;
    }
}

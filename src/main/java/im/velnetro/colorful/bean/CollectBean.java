/*
 * Holds a favourite as read from the server, through getters only. getCard turns the nested card
 * JSON of a type 12 favourite into a CommonCard, and the other types use the plain text, image or
 * voice fields.
 */
package im.velnetro.colorful.bean;

import im.velnetro.colorful.util.JsonUtil;

import org.json.JSONObject;

/**
 * One favourite of a role, as the server lists it: text, image, voice or a shared card (type 12,
 * whose cardString is {"cardString": "<CommonCard JSON>"}, as the share dialog sends it).
 */
public class CollectBean {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_CARD = 12;

    private long id;
    private int type;
    private String content;
    private String imageUrl;
    private String voiceUrl;
    private int voiceDuration;
    private String cardString;
    private String creatorName;
    private String creatorHeadImg;
    private long collectTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /** Length of a voice favourite in seconds. */
    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorHeadImg() {
        return creatorHeadImg;
    }

    public long getCollectTime() {
        return collectTime;
    }

    /** The shared card of a type 12 favourite; null for other types or unreadable JSON. */
    public CommonCard getCard() {
        if (type != TYPE_CARD || cardString == null) {
            return null;
        }
        try {
            // The card is parsed in two steps. The stored string is a JSON object whose cardString
            // field holds the card's own JSON text, which JsonUtil then maps to CommonCard. Any
            // exception at either step, such as a missing field or malformed text, returns null.
            return JsonUtil.fromJson(new JSONObject(cardString).getString("cardString"), CommonCard.class);
        } catch (Exception e) {
            return null;
        }
    }
}

package im.velnetro.colorful.db.dao;

import b.a.a.g;

/**
 * Properties of entity TopicNotify.
*/
public class TopicNotifyDao$Properties {
    /**
     * Each first number is the column position in createTable and readEntity, and bindValues uses
     * it plus one. The last string must equal the column name exactly.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g Type = new g(1, int.class, "type", false, "TYPE");
    public final static g Sid = new g(2, long.class, "sid", false, "SID");
    public final static g Cid = new g(3, long.class, "cid", false, "CID");
    public final static g SubjectType = new g(4, int.class, "subjectType", false, "SUBJECT_TYPE");
    public final static g SubjectTitle = new g(5, String.class, "subjectTitle", false, "SUBJECT_TITLE");
    public final static g CommentContent = new g(6, String.class, "commentContent", false, "COMMENT_CONTENT");
    public final static g ContentDesc = new g(7, String.class, "contentDesc", false, "CONTENT_DESC");
    public final static g Rid = new g(8, long.class, "rid", false, "RID");
    public final static g NickName = new g(9, String.class, "nickName", false, "NICK_NAME");
    public final static g ImgPath = new g(10, String.class, "imgPath", false, "IMG_PATH");
    public final static g ToRid = new g(11, long.class, "toRid", false, "TO_RID");
    /**
     * Declared as boolean, while the column is an INTEGER holding 1 or 0.
     */
    public final static g IsRead = new g(12, boolean.class, "isRead", false, "IS_READ");
    public final static g CommentTime = new g(13, long.class, "commentTime", false, "COMMENT_TIME");
}

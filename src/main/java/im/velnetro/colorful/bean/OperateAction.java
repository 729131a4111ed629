/*
 * Describes one operations action as a kind code, aid, plus the single string parameter p that the
 * code needs. The same two fields also appear on OperateCard, so a shared card carries everything
 * needed to rebuild the action it opens.
 */
package im.velnetro.colorful.bean;

/**
 * An operations action: aid says what to open (see OperateActionHandler), p is its parameter (a
 * URL, an id or a JSON string), with a description, an image and a cover (con).
 */
public class OperateAction {
    private int aid;
    /**
     * One String field holds a URL, an id or JSON depending on aid, so the reader must know aid
     * before it can interpret p.
     */
    private String p;
    private String desc;
    private String imgUrl;
    /**
     * Stored apart from imgUrl, so an action can carry both an image and a cover.
     */
    private String con;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }
}

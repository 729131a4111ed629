package im.velnetro.colorful.bean;

/**
 * An operations card shared in a chat (message type 11): title, description, image and the action
 * (aid, p) it opens, as an OperateAction.
 */
public class OperateCard {
    private String title;
    private String desc;
    private String imgUrl;
    private int aid;
    private String p;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}

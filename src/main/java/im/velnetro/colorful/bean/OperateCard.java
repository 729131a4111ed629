/*
 * Adds the action pair aid and p to ShareCard's title, description and image; both fields have the
 * same names and types as in OperateAction, so a card can fill one.
 */
package im.velnetro.colorful.bean;

/**
 * An operations card shared in a chat (message type 11): title, description, image and the action
 * (aid, p) it opens, as an OperateAction.
 */
public class OperateCard extends ShareCard {
    private int aid;
    private String p;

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

/*
 * Holds the fields of a shared card, with a getter and a setter per field and no checks. It serves
 * both as a value built through its setters and as the target of JSON parsing, as in
 * CollectBean.getCard.
 */
package im.velnetro.colorful.bean;

/**
 * A card shared to chats, favourites and feeds (message type 6). cardType says what it shows (0 an
 * OperateAction, 9/10 activities, 1000/1001 topics, 1002 clubs...); cardClick is the JSON the
 * card opens with (see CardRouter).
 */
public class CommonCard {
    private int cardType;
    private String cardTitle;
    private String cardDescr;
    private String cardImage;
    /**
     * Holds JSON text rather than a parsed object, so a reader must parse it again before acting
     * on the click.
     */
    private String cardClick;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardDescr() {
        return cardDescr;
    }

    public void setCardDescr(String cardDescr) {
        this.cardDescr = cardDescr;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getCardClick() {
        return cardClick;
    }

    public void setCardClick(String cardClick) {
        this.cardClick = cardClick;
    }
}

/*
 * Extends ShareCard with a single link; title, description and image come from the parent.
 */
package im.velnetro.colorful.bean;

/**
 * A page shared from operations content (share type 5): title, description, image and link.
 */
public class OperateShareMsg extends ShareCard {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

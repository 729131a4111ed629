/*
 * Adds an id and a link URL to the title, description and image it inherits from ShareCard.
 */
package im.velnetro.colorful.bean;

/**
 * An article shared in a chat (message type 8).
 */
public class News extends ShareCard {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

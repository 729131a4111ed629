/*
 * Holds one banner's picture and target as two read-only strings with no setters.
 */
package com.velnetro.api.domain;

public class ArticleBanner {
    /** The banner's picture. */
    private String imgUrl;
    /** The page the banner opens; empty when it opens nothing. */
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}

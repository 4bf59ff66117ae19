/*
 * Holds one banner's link, title and URL as Strings; the fields start null and are set and read
 * only through the plain accessor pairs.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class HomeBannerModel implements Serializable {

    private String fLink;
    private String fTitle;
    private String fUrl;

    public String getFLink() {
        return fLink;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFLink(String fLink) {
        this.fLink = fLink;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}

/*
 * Plain holder for six string fields, each with a getter and a setter. Unlike most models beside
 * it, it does not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.ixletia.zzzdzb.entity;

public class TopBannerModel {

    private String picture;
    private String bUrl;
    private String fRemark;
    private String bTitle;
    private String bId;
    private String TypeTId;

    public String getBId() {
        return bId;
    }

    public String getBTitle() {
        return bTitle;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getPicture() {
        return picture;
    }

    public String getTypeTId() {
        return TypeTId;
    }

    public String getbUrl() {
        return bUrl;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public void setBTitle(String bTitle) {
        this.bTitle = bTitle;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * The parameter differs from the field TypeTId only in case, so the assignment needs no this
     * qualifier.
     */
    public void setTypeTId(String typeTId) {
        TypeTId = typeTId;
    }

    public void setbUrl(String bUrl) {
        this.bUrl = bUrl;
    }
}

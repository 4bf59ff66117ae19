/*
 * Describes one picture with an id, a remote address, a path and a remark, all as Strings. It
 * implements Serializable and has no logic.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class PicABean implements Serializable {

    private String bId;
    private String bUrl;
    /**
     * Held separately from bUrl, so both fields can carry different values for the same picture.
     */
    private String bPath;
    private String fRemark;


    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }


    public String getBId() {
        return bId;
    }

    public void setBId(String bId) {
        this.bId = bId;
    }

    public String getBUrl() {
        return bUrl;
    }

    public void setBUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public String getBPath() {
        return bPath;
    }

    public void setBPath(String bPath) {
        this.bPath = bPath;
    }
}

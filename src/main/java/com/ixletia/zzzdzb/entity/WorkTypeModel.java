/*
 * Serializable record of four strings (name, code, fUrl and fRemark), each with a plain getter and
 * setter; nothing derives one from another, and all start null.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class WorkTypeModel implements Serializable {

    private String name;
    private String code;
    private String fUrl;
    private String fRemark;

    public String getCode() {
        return code;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}

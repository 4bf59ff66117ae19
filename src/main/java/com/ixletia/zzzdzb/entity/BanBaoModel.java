/*
 * Stores an id, a code, a value and a URL plus two int counts as a Serializable value with plain
 * getters and setters.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class BanBaoModel implements Serializable {
    private String fID;
    private String fCode;
    private String fValue;
    private String fUrl;
    /**
     * Both counts are ints that start at 0 on a new instance and take any value, negatives
     * included, since setMatNum and setBrandNum do no checks.
     */
    private int matNum;
    private int brandNum;

    public int getBrandNum() {
        return brandNum;
    }

    public String getFCode() {
        return fCode;
    }

    public String getFID() {
        return fID;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public int getMatNum() {
        return matNum;
    }

    public void setBrandNum(int brandNum) {
        this.brandNum = brandNum;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }

    public void setMatNum(int matNum) {
        this.matNum = matNum;
    }
}

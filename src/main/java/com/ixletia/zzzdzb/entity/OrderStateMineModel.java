/*
 * Holds one order-state entry: a flag, a code, a value, an id, an image address and an int count.
 * It implements Serializable and has no logic beyond storing values.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class OrderStateMineModel implements Serializable{

    private String flag;
    /**
     * An int here, so an unset count reads as 0. OrderModel and OrderDetailModel keep their num as
     * a String instead.
     */
    private int num;
    private String fCode;
    private String fValue;
    private String fID;
    /**
     * Stored as given; nothing here checks the address format.
     */
    private String fUrl;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFCode() {
        return fCode;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public String getFValue() {
        return fValue;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }

    public String getFID() {
        return fID;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}

/*
 * Groups a flag, customer, user and order ids and an amount, all as Strings, so they can be passed
 * together as one Serializable object. It performs no validation.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class PayTempModel implements Serializable{

    private String flag;
    private String fCustomerID;
    private String fUserID;
    private String fSaleOrderID;
    /**
     * The amount is kept as text; callers parse it before any arithmetic.
     */
    private String fAmount;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * These accessors use a lower-case f after get/set, while getFlag does not, so callers must
     * match each name exactly.
     */
    public String getfCustomerID() {
        return fCustomerID;
    }

    public void setfCustomerID(String fCustomerID) {
        this.fCustomerID = fCustomerID;
    }

    public String getfUserID() {
        return fUserID;
    }

    public void setfUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public String getfSaleOrderID() {
        return fSaleOrderID;
    }

    public void setfSaleOrderID(String fSaleOrderID) {
        this.fSaleOrderID = fSaleOrderID;
    }

    public String getfAmount() {
        return fAmount;
    }

    public void setfAmount(String fAmount) {
        this.fAmount = fAmount;
    }
}

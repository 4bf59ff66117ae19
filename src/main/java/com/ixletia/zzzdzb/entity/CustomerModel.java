/*
 * Holds a customer's ID, name, address, shop name and default marker, read through getters, and a
 * check flag that callers toggle.
 */
package com.ixletia.zzzdzb.entity;

public class CustomerModel {

    private boolean isCheck;
    private String fCustomerAddr;
    private String fCustomerID;
    private String fCustomerName;
    private String fIsDefault;
    private String fShopName;

    public String getfCustomerAddr() {
        return fCustomerAddr;
    }

    public String getfCustomerID() {
        return fCustomerID;
    }

    public String getfCustomerName() {
        return fCustomerName;
    }

    /**
     * The default marker is a string rather than a boolean, so callers compare its text.
     */
    public String getfIsDefault() {
        return fIsDefault;
    }

    public String getfShopName() {
        return fShopName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

/*
 * Serializable holder for two string identifiers, fUserID and fCustomerID, set and read
 * independently; both start null and nothing here checks or links them.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class SwitchSuiteModel implements Serializable {

    private String fUserID;
    private String fCustomerID;

    public String getFCustomerID() {
        return fCustomerID;
    }

    public String getFUserID() {
        return fUserID;
    }

    public void setFCustomerID(String fCustomerID) {
        this.fCustomerID = fCustomerID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

}

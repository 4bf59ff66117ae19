/*
 * Carries a user ID and a new user name for a nickname change. The ID can be set but has no
 * getter.
 */
package com.ixletia.zzzdzb.entity;

public class EditNickQueryModel {

    private String fUserID;
    private String fUserName;

    public String getFUserName() {
        return fUserName;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }
}

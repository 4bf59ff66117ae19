/*
 * Holds four read-only strings and one checked flag; no shown code assigns the strings, so they
 * stay null until filled from outside, and setChecked is the only mutator.
 */
package com.ixletia.zzzdzb.entity;

public class FastOfferTypeModel {

    private boolean isChecked;
    private String fDLCode;
    private String fType;
    private String fUrl;
    private String type;

    public String getFDLCode() {
        return fDLCode;
    }

    public String getFType() {
        return fType;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

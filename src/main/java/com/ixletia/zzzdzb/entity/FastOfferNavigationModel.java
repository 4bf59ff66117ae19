/*
 * Describes one navigation entry with a code, ID, URL, value, type and space, plus a checked flag.
 * The URL, the space and the flag can be changed; the rest can only be read.
 */
package com.ixletia.zzzdzb.entity;

public class FastOfferNavigationModel {

    private boolean isChecked;
    private String fCode;
    private String fID;
    private String fSpace;
    private String fUrl;
    private String fValue;
    private String type;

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

    public String getType() {
        return type;
    }

    public String getfSpace() {
        return fSpace;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setfSpace(String fSpace) {
        this.fSpace = fSpace;
    }
}

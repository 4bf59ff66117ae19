/*
 * A build type option with an id, code, display value and url, plus an isChecked flag that marks
 * it as selected.
 */
package com.ixletia.zzzdzb.entity;

public class BuildTypeModel {

    /**
     * Selection state, which is false on a new instance until setChecked changes it.
     */
    private boolean isChecked;
    private String fCode;
    private String fID;
    private String fUrl;
    private String fValue;

    public String getFCode() {
        return fCode;
    }

    public String getFID() {
        return fID;
    }

    public String getFValue() {
        return fValue;
    }

    /**
     * fUrl has a getter but no setter, unlike fID, fCode and fValue.
     */
    public String getfUrl() {
        return fUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }
}

/*
 * Describes one order type or label that a list can select through isChecked. Two getters,
 * getfValue and getFType, fill an empty field from fLabelName on first read and keep that copy.
 * Everything else plainly stores values, and the class implements Serializable.
 */
package com.ixletia.zzzdzb.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderTypeModel implements Serializable {

    private String fCode;
    private String fType;
    private String fUrl;
    /**
     * An int count that defaults to 0 when never set.
     */
    private int num;
    private String fValue;
    private String fID;
    private String fTypeID;
    private String fLabelName;
    /**
     * Selection flag, defaulting to false until setChecked is called.
     */
    private boolean isChecked;

    public String getfID() {
        return fID;
    }

    public void setfID(String fID) {
        this.fID = fID;
    }

    public String getfTypeID() {
        return fTypeID;
    }

    public void setfTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public String getfLabelName() {
        return fLabelName;
    }

    public void setfLabelName(String fLabelName) {
        this.fLabelName = fLabelName;
    }

    /**
     * If fValue is null or empty, copies fLabelName into it before returning. For example, with
     * fValue "" and fLabelName "Fast", it returns "Fast" and fValue stays "Fast". After that,
     * setfLabelName no longer affects this getter.
     */
    public String getfValue() {
        if (TextUtils.isEmpty(fValue)) {
            fValue = fLabelName;
        }

        return fValue;
    }

    public void setfValue(String fValue) {
        this.fValue = fValue;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFCode() {
        return fCode;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    /**
     * Same fallback as getfValue: an empty fType takes fLabelName and keeps it, so both getters
     * can return the same label text.
     */
    public String getFType() {
        if (TextUtils.isEmpty(fType)) {
            fType = fLabelName;
        }
        return fType;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


}

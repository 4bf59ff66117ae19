/*
 * Serializable record of five string fields, a list of unspecified element type and a selection
 * flag. isChecked starts false and changes only through setChecked or deserialization.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class TodayProjectStopModel implements Serializable {

    private String fTypeID;
    private String fDate;
    private String fTypeName;
    private String fDateID;
    private String fContent;
    /**
     * The wildcard type means elements can be read only as Object, and the compiler rejects adding
     * anything but null through getList without a cast.
     */
    private List<?> list;

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFContent() {
        return fContent;
    }

    public String getFDate() {
        return fDate;
    }

    public String getFDateID() {
        return fDateID;
    }

    public String getFTypeID() {
        return fTypeID;
    }

    public String getFTypeName() {
        return fTypeName;
    }

    public List<?> getList() {
        return list;
    }

    public void setFContent(String fContent) {
        this.fContent = fContent;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public void setFDateID(String fDateID) {
        this.fDateID = fDateID;
    }

    public void setFTypeID(String fTypeID) {
        this.fTypeID = fTypeID;
    }

    public void setFTypeName(String fTypeName) {
        this.fTypeName = fTypeName;
    }

    public void setList(List<?> list) {
        this.list = list;
    }
}

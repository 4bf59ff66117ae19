/*
 * Holds a selected-material detail ID and a space name, both read only, plus a checked flag that
 * callers set through setChecked.
 */
package com.ixletia.zzzdzb.entity;

public class CopyModel {

    private boolean isChecked;
    private String fSelectMatDetailID;
    private String fSpace;

    public String getFSelectMatDetailID() {
        return fSelectMatDetailID;
    }

    public String getFSpace() {
        return fSpace;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

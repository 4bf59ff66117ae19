/*
 * Holds one quick-offer row: amount, flag, position, order ID, selected-material detail ID, series
 * name, space, state, type and a checked flag. Most fields have setters so callers can build or
 * edit rows, but position and the detail ID can only be read.
 */
package com.ixletia.zzzdzb.entity;

public class FastOfferListBean {

    /**
     * The checked flag starts false, the default for a boolean field, until setChecked is called.
     */
    private boolean isChecked;
    private String fAmount;
    /**
     * The flag has a setter but no getter, so code here cannot read it back.
     */
    private String flag;
    private String fPosition;
    private String fSaleOrderID;
    private String fSelectMatDetailID;
    private String fSeriesName;
    private String fSpace;
    private String fState;
    private String type;

    public String getFAmount() {
        return fAmount;
    }

    public String getFPosition() {
        return fPosition;
    }

    public String getFSaleOrderID() {
        return fSaleOrderID;
    }

    public String getFSelectMatDetailID() {
        return fSelectMatDetailID;
    }

    public String getFSeriesName() {
        return fSeriesName;
    }

    public String getFSpace() {
        return fSpace;
    }

    public String getFState() {
        return fState;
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

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFSaleOrderID(String fSaleOrderID) {
        this.fSaleOrderID = fSaleOrderID;
    }

    public void setFSeriesName(String fSeriesName) {
        this.fSeriesName = fSeriesName;
    }

    public void setFSpace(String fSpace) {
        this.fSpace = fSpace;
    }

    public void setFState(String fState) {
        this.fState = fState;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setType(String type) {
        this.type = type;
    }
}

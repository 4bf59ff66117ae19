/*
 * Holds one quick-offer line with an amount, projection marker, material color, name and old code,
 * position, order ID, detail ID, space, state, a list of FastOfferListBean rows and two boolean
 * flags. The color and old code have setters but no getters, while the name, position, order ID,
 * detail ID and projection marker have getters only.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class FastOfferListModel {

    private boolean isChecked;
    private String fAmount;
    private String fIsProjection;
    private String fMatColor;
    private String fMatName;
    private String fMatOldCode;
    private String fPosition;
    private String fSaleOrderID;
    private String fSelectMatDetailID;
    private String fSpace;
    private String fState;
    /**
     * This second flag is kept apart from isChecked; each has its own setter, and changing one
     * leaves the other unchanged.
     */
    private boolean isHintCheckBox;
    private List<FastOfferListBean> list;

    public String getFSpace() {
        return fSpace;
    }

    public List<FastOfferListBean> getList() {
        return list;
    }

    public String getfAmount() {
        return fAmount;
    }

    public String getfIsProjection() {
        return fIsProjection;
    }

    public String getfMatName() {
        return fMatName;
    }

    public String getfPosition() {
        return fPosition;
    }

    public String getfSaleOrderID() {
        return fSaleOrderID;
    }

    public String getfSelectMatDetailID() {
        return fSelectMatDetailID;
    }

    public String getfState() {
        return fState;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHintCheckBox() {
        return isHintCheckBox;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFSpace(String fSpace) {
        this.fSpace = fSpace;
    }

    public void setHintCheckBox(boolean hintCheckBox) {
        isHintCheckBox = hintCheckBox;
    }

    /**
     * Stores the list by reference, not as a copy.
     */
    public void setList(List<FastOfferListBean> list) {
        this.list = list;
    }

    public void setfAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setfMatColor(String fMatColor) {
        this.fMatColor = fMatColor;
    }

    public void setfMatOldCode(String fMatOldCode) {
        this.fMatOldCode = fMatOldCode;
    }
}

/*
 * Holds one selectable price range, with lower and upper bounds and a remark as Strings and a
 * checked flag. It implements Serializable and performs no checks.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class PriceSectionModel implements Serializable {

    /**
     * Defaults to false until setChecked is called.
     */
    private boolean isChecked;
    /**
     * Bounds are stored as text; nothing here parses them or checks that fSmallPrice is not above
     * fLargePrice.
     */
    private String fLargePrice;
    private String fRemark;
    private String fSmallPrice;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFLargePrice() {
        return fLargePrice;
    }

    public void setFLargePrice(String fLargePrice) {
        this.fLargePrice = fLargePrice;
    }

    public String getFRemark() {
        return fRemark;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public String getFSmallPrice() {
        return fSmallPrice;
    }

    public void setFSmallPrice(String fSmallPrice) {
        this.fSmallPrice = fSmallPrice;
    }
}

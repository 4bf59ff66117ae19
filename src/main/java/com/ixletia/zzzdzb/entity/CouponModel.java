/*
 * Describes a coupon: its ID, total and balance amounts, end date, status code, type, supplier
 * name, explanation text and URL, all kept as strings. The checked flag is the only field with a
 * setter.
 */
package com.ixletia.zzzdzb.entity;

public class CouponModel {

    private boolean isChecked;
    /**
     * Both amounts are strings, so the caller must parse them before any arithmetic.
     */
    private String fBalanceAmount;
    private String fDiscountCouponID;
    private String fEndDate;
    private String fExplain;
    private String fStatusCode;
    private String fSupplierRelationName;
    private String fTotalAmount;
    private String fType;
    private String fUrl;

    public String getFBalanceAmount() {
        return fBalanceAmount;
    }

    public String getFDiscountCouponID() {
        return fDiscountCouponID;
    }

    public String getFEndDate() {
        return fEndDate;
    }

    public String getFStatusCode() {
        return fStatusCode;
    }

    public String getFSupplierRelationName() {
        return fSupplierRelationName;
    }

    public String getFTotalAmount() {
        return fTotalAmount;
    }

    public String getFType() {
        return fType;
    }

    public String getFUrl() {
        return fUrl;
    }

    /**
     * This getter uses a lower-case f, unlike the other getters here, so callers must match that
     * exact spelling.
     */
    public String getfExplain() {
        return fExplain;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

/*
 * Collects query values for materials: brand type, code, category code, large and small price, and
 * sort. Each is a string with a getter and a setter.
 */
package com.ixletia.zzzdzb.entity;

public class ElitedMatQueModel {

    private String fBrandTypeID;
    private String fCode;
    private String fDLCode;
    /**
     * Both prices are stored exactly as given; nothing here parses, checks or compares them.
     */
    private String fLargePrice;
    private String fSmallPrice;
    private String fSort;

    public String getfBrandTypeID() {
        return fBrandTypeID;
    }

    public String getfCode() {
        return fCode;
    }

    public String getfDLCode() {
        return fDLCode;
    }

    public String getfLargePrice() {
        return fLargePrice;
    }

    public String getfSmallPrice() {
        return fSmallPrice;
    }

    public String getfSort() {
        return fSort;
    }

    public void setfBrandTypeID(String fBrandTypeID) {
        this.fBrandTypeID = fBrandTypeID;
    }

    public void setfCode(String fCode) {
        this.fCode = fCode;
    }

    public void setfDLCode(String fDLCode) {
        this.fDLCode = fDLCode;
    }

    public void setfLargePrice(String fLargePrice) {
        this.fLargePrice = fLargePrice;
    }

    public void setfSmallPrice(String fSmallPrice) {
        this.fSmallPrice = fSmallPrice;
    }

    public void setfSort(String fSort) {
        this.fSort = fSort;
    }
}

/*
 * Describes one material's detail as strings: amounts, several prices, quantity, units, collect
 * state and related ids, plus a list of picture URLs and a list of title/value product rows. No
 * shown code assigns most fields, so a new instance returns null from them until they are filled
 * from outside. setFIsCollect is the one setter, so callers can change the collect value in place
 * without rebuilding the object.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class MatDetailModel {

    private String fAmount;
    private String fDesc;
    private String fDisplay;
    /**
     * A String, not a boolean, and the only field with a setter.
     */
    private String fIsCollect;
    private String fMatID;
    private String fMatName;
    private String fPrice;
    private String fPrice1;
    private String fPrice2;
    private String fPrice3;
    private String fQuantity;
    private String fSelectMatCollectID;
    private String fSeriesID;
    private String fSpace;
    private String fSupplierRelationID;
    private String fUnitName;
    private String fUnitName1;
    /**
     * Each ListBean holds just one URL string.
     */
    private List<ListBean> list;
    private List<ProductBean> product;

    public String getFAmount() {
        return fAmount;
    }

    public String getFDesc() {
        return fDesc;
    }

    public String getFIsCollect() {
        return fIsCollect;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFPrice1() {
        return fPrice1;
    }

    public String getFQuantity() {
        return fQuantity;
    }

    public String getFSelectMatCollectID() {
        return fSelectMatCollectID;
    }

    public String getFSpace() {
        return fSpace;
    }

    public String getFSupplierRelationID() {
        return fSupplierRelationID;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getfDisplay() {
        return fDisplay;
    }

    public String getfPrice2() {
        return fPrice2;
    }

    public String getfPrice3() {
        return fPrice3;
    }

    public String getfSeriesID() {
        return fSeriesID;
    }

    public String getfUnitName1() {
        return fUnitName1;
    }

    public void setFIsCollect(String fIsCollect) {
        this.fIsCollect = fIsCollect;
    }

    /**
     * Element of list: one read-only URL.
     */
    public static class ListBean {

        private String fUrl;

        public String getFUrl() {
            return fUrl;
        }
    }

    /**
     * Element of product: a title and value pair, both read-only strings.
     */
    public static class ProductBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}

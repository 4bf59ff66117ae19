/*
 * Models a budget category with a code, a value and a total amount, plus a flat list of item rows
 * held in the nested ListBean class. Both levels implement Serializable and expose only getters
 * and setters, so the whole tree can go through Java serialization or be filled field by field.
 * Every amount, price and quantity is a String, and nothing here sums, parses or compares them.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class BudgetTypeDetail1Model implements Serializable {

    /**
     * fCode : string
     * fValue : string
     * fAmount : string
     * list : [{"fUrl":"string","fMatID":"string","fMatName":"string","fUnit":"string","fSelectMatDetailID":"string","fPrice":"string","fPrice3":"string","fPrice4":"string","fQuantity":"string","fAmount":"string"}]
     */

    private String fCode;
    private String fValue;
    /**
     * The category total is stored as given; no code here checks that it equals the sum of the
     * item amounts in list.
     */
    private String fAmount;
    /**
     * Null until setList is called; the setter keeps the caller's list reference rather than
     * copying it.
     */
    private List<ListBean> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFCode() {
        return fCode;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must be Serializable because writing the outer model also writes each element of list, and
     * Java serialization throws NotSerializableException for an element class that is not.
     */
    public static class ListBean implements Serializable {
        /**
         * fUrl : string
         * fMatID : string
         * fMatName : string
         * fUnit : string
         * fSelectMatDetailID : string
         * fPrice : string
         * fPrice3 : string
         * fPrice4 : string
         * fQuantity : string
         * fAmount : string
         */
        private String fUrl;
        private String fMatID;
        private String fMatName;
        private String fUnit;
        private String fSelectMatDetailID;
        /**
         * The three price strings sit side by side with fQuantity and fAmount; this class does not
         * relate them to each other, so any price times quantity is left for callers to parse and
         * compute.
         */
        private String fPrice;
        private String fPrice3;
        private String fPrice4;
        private String fQuantity;
        private String fAmount;

        public String getFAmount() {
            return fAmount;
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

        public String getFPrice3() {
            return fPrice3;
        }

        public String getFPrice4() {
            return fPrice4;
        }

        public String getFQuantity() {
            return fQuantity;
        }

        public String getFSelectMatDetailID() {
            return fSelectMatDetailID;
        }

        public String getFUnit() {
            return fUnit;
        }

        public String getFUrl() {
            return fUrl;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setFMatName(String fMatName) {
            this.fMatName = fMatName;
        }

        public void setFPrice(String fPrice) {
            this.fPrice = fPrice;
        }

        public void setFPrice3(String fPrice3) {
            this.fPrice3 = fPrice3;
        }

        public void setFPrice4(String fPrice4) {
            this.fPrice4 = fPrice4;
        }

        public void setFQuantity(String fQuantity) {
            this.fQuantity = fQuantity;
        }

        public void setFSelectMatDetailID(String fSelectMatDetailID) {
            this.fSelectMatDetailID = fSelectMatDetailID;
        }

        public void setFUnit(String fUnit) {
            this.fUnit = fUnit;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

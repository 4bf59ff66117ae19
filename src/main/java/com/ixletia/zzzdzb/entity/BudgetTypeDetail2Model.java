/*
 * Models a budget category whose item rows are grouped: the top level keeps code, value and total,
 * and its list holds ListBeanX groups, each with an fSpace label, its own amount and a list of
 * ListBean item rows. All three levels are Serializable holders with getters and setters only, so
 * data enters through setters or deserialization and is read back unchanged. Amounts, prices and
 * quantities stay strings, with no arithmetic and no consistency checks between the levels.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class BudgetTypeDetail2Model implements Serializable {

    /**
     * fCode : string
     * fValue : string
     * fAmount : string
     * list : [{"fSpace":"string","fAmount":"string","list":[{"fUrl":"string","fMatID":"string","fMatName":"string","fUnit":"string","fSelectMatDetailID":"string","fPrice":"string","fPrice3":"string","fPrice4":"string","fQuantity":"string","fAmount":"string"}]}]
     */

    private String fCode;
    private String fValue;
    private String fAmount;
    /**
     * Holds groups, not items; reaching an item takes two steps, getList() here and then each
     * group's getList(), and either list is null if its setter was never called.
     */
    private List<ListBeanX> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFCode() {
        return fCode;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBeanX> getList() {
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

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Each group carries its own fAmount; nothing here checks it against the category total above
     * or the item amounts beneath it.
     */
    public static class ListBeanX implements Serializable {
        /**
         * fSpace : string
         * fAmount : string
         * list : [{"fUrl":"string","fMatID":"string","fMatName":"string","fUnit":"string","fSelectMatDetailID":"string","fPrice":"string","fPrice3":"string","fPrice4":"string","fQuantity":"string","fAmount":"string"}]
         */

        private String fSpace;
        private String fAmount;
        /**
         * Typed as ListBeanX.ListBean, a different class from BudgetTypeDetail1Model.ListBean even
         * though their fields match, so items cannot be passed between the two models without
         * copying field by field.
         */
        private List<ListBean> list;

        public String getFAmount() {
            return fAmount;
        }

        public String getFSpace() {
            return fSpace;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public void setFSpace(String fSpace) {
            this.fSpace = fSpace;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable for the same reason as ListBeanX: writing the outer model walks down to
         * every item, and an item class that was not serializable would make that write throw.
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
             * Prices and quantity stay separate strings; any line total derived from them has to
             * be parsed and computed by callers.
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
}

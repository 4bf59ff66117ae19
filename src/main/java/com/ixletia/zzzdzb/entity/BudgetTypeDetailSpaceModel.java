/*
 * Models the budget for one space: fSpace and its total fAmount at the top, a list of ListBeanX
 * groups each identified by fZLID and fZLName with its own amount, and under each group a list of
 * ListBean item rows. The top level has the same three fields as a
 * BudgetTypeDetail2Model.ListBeanX group, but with one more level of grouping beneath it. Every
 * level is a Serializable holder with getters and setters only, and no totals are computed or
 * checked.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class BudgetTypeDetailSpaceModel implements Serializable {

    private String fSpace;
    private String fAmount;
    /**
     * Null until setList runs; setList keeps the given reference, so a caller that later edits its
     * list also changes this model.
     */
    private List<ListBeanX> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFSpace() {
        return fSpace;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFSpace(String fSpace) {
        this.fSpace = fSpace;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Unlike BudgetTypeDetail2Model.ListBeanX, a group here carries fZLID and fZLName instead of
     * fSpace; the space is named once at the top, and groups do not repeat it.
     */
    public static class ListBeanX implements Serializable {
        private String fZLID;
        private String fZLName;
        /**
         * The group amount is stored as given and not reconciled with the sum of the item amounts
         * below it.
         */
        private String fAmount;
        private List<ListBean> list;

        public String getFAmount() {
            return fAmount;
        }

        public String getFZLID() {
            return fZLID;
        }

        public String getFZLName() {
            return fZLName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public void setFZLID(String fZLID) {
            this.fZLID = fZLID;
        }

        public void setFZLName(String fZLName) {
            this.fZLName = fZLName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A third ListBean class with the same fields as the item rows of the other budget models;
         * Java treats them as unrelated types, so moving an item between models means copying each
         * field.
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
             * fPrice, fPrice3 and fPrice4 are independent strings; nothing here chooses among them
             * or multiplies any of them by fQuantity.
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

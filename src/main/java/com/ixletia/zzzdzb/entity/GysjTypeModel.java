/*
 * Describes a three-level tree: a top record with a code, value and amount owns a list of
 * ListBeanX groups, and each group owns a list of ListBean rows carrying material, price, quantity
 * and unit values. All payload values are Strings and the class computes nothing, so no amount
 * here is derived from the rows below it; callers must keep totals consistent themselves. Lists
 * start null and are stored by reference through their setters. The only non-String state is a
 * per-group boolean flag that starts false.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class GysjTypeModel implements Serializable {

    private String fAmount;
    private String fCode;
    private String fValue;
    /**
     * Null until setList; holds ListBeanX, not the inner ListBean, so rows are reached through two
     * getList calls, e.g. model.getList().get(0).getList().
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

    public static class ListBeanX implements Serializable{

        private String fAmount;
        private String fSpace;
        private List<ListBean> list;
        /**
         * Primitive boolean, so it is false for a new group and never null. The accessor pair
         * isClose/setClose makes bean-style tools see a property named close, not isClose.
         */
        private boolean isClose;

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }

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
         * Referenced elsewhere as GysjTypeModel.ListBeanX.ListBean; its fields differ from those
         * of GoodsDetailModel.ListBean, so the two types are not interchangeable.
         */
        public static class ListBean implements Serializable{

            private String fAmount;
            private String fMatID;
            private String fMatName;
            /**
             * Three separate price Strings per row, as on the goods record; none is derived from
             * another here.
             */
            private String fPrice;
            private String fPrice3;
            private String fPrice4;
            private String fQuantity;
            /**
             * One String identifier per row; nothing in this class checks it for uniqueness across
             * groups or rows.
             */
            private String fSelectMatDetailID;
            private String fUnit;
            private String fUrl;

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

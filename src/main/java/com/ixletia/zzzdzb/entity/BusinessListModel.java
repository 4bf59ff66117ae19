/*
 * A group of goods for one space and position, with a display text, quantity, unit name and
 * matNum, holding a list of ListBean goods. Each good has a name, specification, series, amount,
 * quantity and two price-and-unit pairs. It also has two pieces of state that can change: a
 * checked flag for selection and an fIsCollect String that can be overwritten. Every numeric value
 * is kept as a String.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class BusinessListModel {

    private String fDisplay;
    private String fPosition;
    private String fQuantity;
    private String fSpace;
    private String fUnitName;
    private List<ListBean> list;
    private String matNum;

    public String getFDisplay() {
        return fDisplay;
    }

    public String getFPosition() {
        return fPosition;
    }

    public String getFQuantity() {
        return fQuantity;
    }

    public String getFSpace() {
        return fSpace;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMatNum() {
        return matNum;
    }

    /**
     * One good in the group. Only isChecked and fIsCollect can change after it is built; every
     * other field is reached only through its getter.
     */
    public static class ListBean {

        /**
         * Selection state, which stays false until setChecked(true) is called.
         */
        private boolean isChecked;
        private String fAmount;
        private String fDisplay;
        private String fIsCollect;
        private String fMatID;
        private String fMatName;
        private String fNorms;
        private String fPrice;
        /**
         * fPrice1 and fUnitName1 form a second price and unit beside fPrice and fUnitName; nothing
         * in this class relates the two pairs.
         */
        private String fPrice1;
        private String fQuantity;
        private String fSelectMatCollectID;
        private String fSeriesID;
        private String fUnitName;
        private String fUnitName1;
        private String fUrl;

        public String getFAmount() {
            return fAmount;
        }

        public String getFDisplay() {
            return fDisplay;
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

        public String getFUnitName() {
            return fUnitName;
        }

        public String getFUnitName1() {
            return fUnitName1;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getfIsCollect() {
            return fIsCollect;
        }

        public String getfNorms() {
            return fNorms;
        }

        public String getfSelectMatCollectID() {
            return fSelectMatCollectID;
        }

        public String getfSeriesID() {
            return fSeriesID;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * fIsCollect stays a String, so callers compare text values rather than a boolean.
         */
        public void setfIsCollect(String fIsCollect) {
            this.fIsCollect = fIsCollect;
        }
    }
}

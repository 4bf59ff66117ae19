/*
 * Nests three levels. The top is a material with id, name, numeric price, series code and unit.
 * Below it are ListBeanX groups, each with an fSpace string and a list, and below those are
 * ListBean rows with quantity, detail id, space, unit and a checked flag. A group's setters let
 * callers replace its space and rows in place, and each row's checked flag is the only other
 * mutable state.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ShopCopyModel {

    private String fMatID;
    private String fMatName;
    /**
     * A double, unlike the string prices in sibling models, so an unset value reads 0.0, not null.
     */
    private double fPrice;
    private String fSeriesCode;
    private String fUnitName;
    private List<ListBeanX> list;

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public double getFPrice() {
        return fPrice;
    }

    public String getFSeriesCode() {
        return fSeriesCode;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String fSpace;
        private List<ListBean> list;

        public String getFSpace() {
            return fSpace;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setFSpace(String fSpace) {
            this.fSpace = fSpace;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * False on a new row; only setChecked changes it.
             */
            private boolean isChecked;
            private double fQuantity;
            private String fSelectMatDetailID;
            private String fSpace;
            private String fUnitName;

            public double getFQuantity() {
                return fQuantity;
            }

            public String getFSelectMatDetailID() {
                return fSelectMatDetailID;
            }

            public String getFSpace() {
                return fSpace;
            }

            public String getFUnitName() {
                return fUnitName;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}

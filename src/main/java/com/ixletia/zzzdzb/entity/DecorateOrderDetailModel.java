/*
 * Models a three-level order breakdown. The top level has a total, a URL and a value. It holds
 * ListBeanX category groups, each with its own amount, URL and selection flag. Each group holds
 * ListBean receipts with amount, date, receipt number, shop, supplier and count. Callers walk down
 * the levels with getList, and the group selection flag is the only writable field.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DecorateOrderDetailModel {

    private String fAmount;
    private String fUrl;
    private String fValue;
    private List<ListBeanX> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String fAmount;
        private String fTypeCategoryName;
        private String fUrl;
        private List<ListBean> list;
        /**
         * This per-group selection flag is the only mutable field in the tree, and setSelected
         * changes it in place.
         */
        private boolean isSelected;

        public String getFAmount() {
            return fAmount;
        }

        public String getFTypeCategoryName() {
            return fTypeCategoryName;
        }

        public String getFUrl() {
            return fUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public static class ListBean {

            /**
             * Receipt amounts are doubles, but group and order amounts are strings, so totals that
             * mix levels need a conversion.
             */
            private double fAmount;
            private String fDate;
            private String fReceiptNo;
            private String fShopCityType;
            private String fShopName;
            private String fSupplierRelationName;
            private String fUrl;
            private String num;

            public double getFAmount() {
                return fAmount;
            }

            public String getFDate() {
                return fDate;
            }

            public String getFReceiptNo() {
                return fReceiptNo;
            }

            public String getFShopCityType() {
                return fShopCityType;
            }

            public String getFShopName() {
                return fShopName;
            }

            public String getFSupplierRelationName() {
                return fSupplierRelationName;
            }

            public String getFUrl() {
                return fUrl;
            }

            public String getNum() {
                return num;
            }
        }
    }
}

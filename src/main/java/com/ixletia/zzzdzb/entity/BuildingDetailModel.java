/*
 * A building cost breakdown with a top-level amount, value and url, then one ListBeanXX per space,
 * each carrying its own amount and a list of MaterialsListItemModel rows.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class BuildingDetailModel {

    private String fAmount;
    private String fUrl;
    private String fValue;
    private List<ListBeanXX> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBeanXX> getList() {
        return list;
    }

    /**
     * One space in the breakdown: fSpace names it, and fAmount is its amount as a String.
     */
    public static class ListBeanXX {

        /**
         * Whether this space section is closed. It is false on a new instance and only setClose
         * changes it.
         */
        private boolean isClose;
        private String fAmount;
        private String fSpace;
        private String fUrl;
        private List<MaterialsListItemModel> list;

        public String getFAmount() {
            return fAmount;
        }

        public List<MaterialsListItemModel> getList() {
            return list;
        }

        public String getfSpace() {
            return fSpace;
        }

        public String getfUrl() {
            return fUrl;
        }

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }
    }
}

/*
 * Holds a total amount and a list of groups. Each ListBean group carries its own amount, code,
 * URL, value, ids, series, space and type, plus a nested list of MaterialsListItemModel rows.
 * Reading goes from the outer model to each group to that group's items, and each group's close
 * flag is the only mutable state.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class MaterialsModel {

    private String fAmount;
    private List<ListBean> list;

    public String getFAmount() {
        return fAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * False on a new group; setClose is its only writer, and no other field depends on it.
         */
        private boolean isClose;
        private String fAmount;
        private String fCode;
        private String fGive;
        private String fMatID;
        private String fSelectMatDetailID;
        private String fSeriesName;
        private String fSpace;
        private String fUrl;
        private String fValue;
        /**
         * Same name as the outer list but a different element type: these are item rows, not
         * groups.
         */
        private List<MaterialsListItemModel> list;
        private String type;

        public String getFAmount() {
            return fAmount;
        }

        public String getFCode() {
            return fCode;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getFValue() {
            return fValue;
        }

        public List<MaterialsListItemModel> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public String getfGive() {
            return fGive;
        }

        public String getfMatID() {
            return fMatID;
        }

        public String getfSelectMatDetailID() {
            return fSelectMatDetailID;
        }

        public String getfSeriesName() {
            return fSeriesName;
        }

        public String getfSpace() {
            return fSpace;
        }

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }
    }
}

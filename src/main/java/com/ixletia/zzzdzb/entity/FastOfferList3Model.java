/*
 * Groups quick-offer rows in two levels. The top level holds an amount, color, old material code,
 * space, type and ListBeanX groups. Each group has an amount, flag, position, order ID, series
 * name, state and a list of FastOfferListBean rows. Nothing here can be set.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class FastOfferList3Model {

    private String fAmount;
    private String fMatColor;
    private String fMatOldCode;
    private String fSpace;
    private List<ListBeanX> list;
    private String type;

    public String getFAmount() {
        return fAmount;
    }

    public String getFMatColor() {
        return fMatColor;
    }

    public String getFMatOldCode() {
        return fMatOldCode;
    }

    public String getFSpace() {
        return fSpace;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    /**
     * Group fields are a subset of FastOfferListBean's fields, so the same kind of value can
     * appear at both group and row level.
     */
    public static class ListBeanX {

        private String fAmount;
        private String flag;
        private String fPosition;
        private String fSaleOrderID;
        private String fSeriesName;
        private String fState;
        private List<FastOfferListBean> list;

        public String getFAmount() {
            return fAmount;
        }

        public String getFSaleOrderID() {
            return fSaleOrderID;
        }

        public String getFState() {
            return fState;
        }

        public String getFlag() {
            return flag;
        }

        public List<FastOfferListBean> getList() {
            return list;
        }

        public String getfPosition() {
            return fPosition;
        }

        public String getfSeriesName() {
            return fSeriesName;
        }
    }
}

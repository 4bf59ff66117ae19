/*
 * Holds an order total and a list of ListBean rows, each with its own amount, code, type, URL and
 * value strings. Nothing can be set.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DecorateOrderModel {

    private String fAmount;
    private List<ListBean> list;

    public String getFAmount() {
        return fAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Row getters mix two naming styles, getFType and getfCode, so callers must match each
     * spelling exactly.
     */
    public static class ListBean {

        private String fAmount;
        private String fCode;
        private String fType;
        private String fUrl;
        private String fValue;

        public String getFAmount() {
            return fAmount;
        }

        public String getFType() {
            return fType;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getfCode() {
            return fCode;
        }

        public String getfValue() {
            return fValue;
        }
    }
}

/*
 * Holds a material type and a list of ListBean items, each carrying only an old material code.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DesignFullModel {

    private String fMatType;
    private List<ListBean> list;

    public String getFMatType() {
        return fMatType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fMatOldCode;

        public String getFMatOldCode() {
            return fMatOldCode;
        }
    }
}

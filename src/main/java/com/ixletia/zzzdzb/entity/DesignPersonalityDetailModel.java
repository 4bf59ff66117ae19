/*
 * Holds a material name and a list of ListBean items, each naming one space. Nothing can be set.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DesignPersonalityDetailModel {

    private String fMatName;
    private List<ListBean> list;

    public String getFMatName() {
        return fMatName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fDesign1SpaceName;

        public String getFDesign1SpaceName() {
            return fDesign1SpaceName;
        }
    }
}

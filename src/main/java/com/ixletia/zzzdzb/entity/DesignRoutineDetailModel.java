/*
 * Nests two levels under a material type ID: ListBeanX groups each carry a material name, and each
 * group lists ListBean items that name one space.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DesignRoutineDetailModel {

    private String fMatTypeID;
    private List<ListBeanX> list;

    public String getFMatTypeID() {
        return fMatTypeID;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Has the same shape as DesignPersonalityDetailModel, with a material-type level added above
     * it.
     */
    public static class ListBeanX {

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
}

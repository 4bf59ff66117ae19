/*
 * Describes one design space by ID, name and URL, and nests ListBeanX groups by material type.
 * Each group lists ListBean items that carry only an old material code, and all fields are read
 * only.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DesignSpaceDetailModel {

    private String fDesign1SpaceID;
    private String fDesign1SpaceName;
    private String fUrl;
    private List<ListBeanX> list;

    public String getFDesign1SpaceID() {
        return fDesign1SpaceID;
    }

    public String getFDesign1SpaceName() {
        return fDesign1SpaceName;
    }

    public String getFUrl() {
        return fUrl;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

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
}

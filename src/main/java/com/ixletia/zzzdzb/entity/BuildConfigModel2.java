/*
 * A material type with a collapsed flag and its materials, where each material holds its own list
 * of spaces as ConfigurationSpaceModel. From outside, only the collapsed flag, the type name and
 * the list can be set at the top level; inside a material, only fIsSelect can change.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class BuildConfigModel2 {

    /**
     * Whether this type group is collapsed. The accessors keep the isColsed spelling.
     */
    private boolean isColsed;
    private String fMatType;
    private List<ListBeanX> list;

    public String getFMatType() {
        return fMatType;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public boolean isColsed() {
        return isColsed;
    }

    public void setColsed(boolean colsed) {
        isColsed = colsed;
    }

    public void setFMatType(String fMatType) {
        this.fMatType = fMatType;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One material in the type; getList returns the spaces it applies to.
     */
    public static class ListBeanX {

        private String fDesign1DetailID;
        private String fIsSelect;
        private String fIsSpecial;
        private String fMatID;
        private String fMatName;
        private String fUrl;
        private List<ConfigurationSpaceModel> list;

        public String getFDesign1DetailID() {
            return fDesign1DetailID;
        }

        public String getFIsSelect() {
            return fIsSelect;
        }

        public String getFMatID() {
            return fMatID;
        }

        public String getFMatName() {
            return fMatName;
        }

        public String getFUrl() {
            return fUrl;
        }

        public List<ConfigurationSpaceModel> getList() {
            return list;
        }

        public String getfIsSpecial() {
            return fIsSpecial;
        }

        /**
         * The selection flag is a String, not a boolean. fIsSpecial beside it has a getter only.
         */
        public void setFIsSelect(String fIsSelect) {
            this.fIsSelect = fIsSelect;
        }
    }
}

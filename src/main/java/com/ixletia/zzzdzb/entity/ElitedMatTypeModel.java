/*
 * Holds a material category (ID, code and value) with a checked flag, and a list of ListBean
 * entries that each have a code, URL, value and their own checked flag. Both levels are
 * Serializable, and setList can replace the list.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class ElitedMatTypeModel implements Serializable {

    /**
     * The category flag and the item flags are separate, so setting one does not change the
     * others.
     */
    private boolean isChecked;
    private String fDLCode;
    private String fDLID;
    private String fDLValue;
    private List<ListBean> list;

    public String getFDLCode() {
        return fDLCode;
    }

    public String getFDLID() {
        return fDLID;
    }

    public String getFDLValue() {
        return fDLValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Keeps the given list by reference, and its items must be Serializable for the whole object
     * to serialize.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private boolean isChecked;
        private String fCode;
        private String fUrl;
        private String fValue;

        public String getFCode() {
            return fCode;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getFValue() {
            return fValue;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}

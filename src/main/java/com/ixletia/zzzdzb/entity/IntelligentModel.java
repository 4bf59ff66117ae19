/*
 * Holds one selectable material entry with String identifiers, a name and a URL, a list of space
 * id/name pairs, and a local checked flag. The flag is a primitive boolean separate from the
 * String fIsSelect; setting one never changes the other, so callers that need them in step must
 * update both.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class IntelligentModel implements Serializable {

    private String fDesign1DetailID;
    private String fIsSelect;
    private String fMatID;
    private String fMatName;
    private String fUrl;
    private List<ListBean> list;

    /**
     * Starts false for every new instance; the accessor pair isChecked/setChecked exposes it to
     * bean tools as the property checked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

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

    public List<ListBean> getList() {
        return list;
    }

    public void setFDesign1DetailID(String fDesign1DetailID) {
        this.fDesign1DetailID = fDesign1DetailID;
    }

    public void setFIsSelect(String fIsSelect) {
        this.fIsSelect = fIsSelect;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each item pairs a space id with its name as Strings; the outer list is null until setList is
     * called.
     */
    public static class ListBean implements Serializable {

        private String fDesign1SpaceID;
        private String fDesign1SpaceName;

        public String getFDesign1SpaceID() {
            return fDesign1SpaceID;
        }

        public String getFDesign1SpaceName() {
            return fDesign1SpaceName;
        }

        public void setFDesign1SpaceID(String fDesign1SpaceID) {
            this.fDesign1SpaceID = fDesign1SpaceID;
        }

        public void setFDesign1SpaceName(String fDesign1SpaceName) {
            this.fDesign1SpaceName = fDesign1SpaceName;
        }
    }
}

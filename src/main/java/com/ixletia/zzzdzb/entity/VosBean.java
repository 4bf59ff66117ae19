/*
 * Serializable record of two strings and a list of SpacesBean objects. Java serialization of a
 * VosBean also writes the spaces list, so it succeeds only if the list and each SpacesBean in it
 * are serializable; getSpaces hands back the stored list itself.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class VosBean implements Serializable {

    private String fIsSelect;
    private String fDesign1DetailID;
    private List<SpacesBean> spaces;

    public String getFDesign1DetailID() {
        return fDesign1DetailID;
    }

    public String getFIsSelect() {
        return fIsSelect;
    }

    public List<SpacesBean> getSpaces() {
        return spaces;
    }

    public void setFDesign1DetailID(String fDesign1DetailID) {
        this.fDesign1DetailID = fDesign1DetailID;
    }

    public void setFIsSelect(String fIsSelect) {
        this.fIsSelect = fIsSelect;
    }

    public void setSpaces(List<SpacesBean> spaces) {
        this.spaces = spaces;
    }
}

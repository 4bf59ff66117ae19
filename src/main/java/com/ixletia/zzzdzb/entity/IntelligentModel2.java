/*
 * Groups IntelligentModel entries under one material id and name, with a boolean flag that starts
 * false and changes only through setColsed.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class IntelligentModel2 implements Serializable {

    private String fMatID;
    private String fMatName;

    private boolean isColsed;

    public boolean isColsed() {
        return isColsed;
    }

    public void setColsed(boolean isColsed) {
        this.isColsed = isColsed;
    }

    /**
     * Declared after the accessors yet works like any other field; it stays null until setList and
     * holds the same IntelligentModel instances the caller passed in.
     */
    private List<IntelligentModel> list;

    public List<IntelligentModel> getList() {
        return list;
    }

    public void setList(List<IntelligentModel> list) {
        this.list = list;
    }

    public String getfMatID() {
        return fMatID;
    }

    public String getfMatName() {
        return fMatName;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setfMatName(String fMatName) {
        this.fMatName = fMatName;
    }
}

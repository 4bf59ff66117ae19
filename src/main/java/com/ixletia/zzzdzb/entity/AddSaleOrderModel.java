/*
 * Holds three string identifiers and a list of string ids as a plain Serializable value, set and
 * read through accessors that do no checks.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class AddSaleOrderModel implements Serializable {

    private String fOrderCategoryTypeID;
    private String fSelectMatID;
    private String fUserID;
    /**
     * setIds stores the caller's list reference and getIds returns that same reference, so later
     * edits to the list elsewhere show through here; for Java serialization the list object itself
     * must also be Serializable.
     */
    private List<String> ids;

    public String getFOrderCategoryTypeID() {
        return fOrderCategoryTypeID;
    }

    public String getFSelectMatID() {
        return fSelectMatID;
    }

    public String getFUserID() {
        return fUserID;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setFOrderCategoryTypeID(String fOrderCategoryTypeID) {
        this.fOrderCategoryTypeID = fOrderCategoryTypeID;
    }

    public void setFSelectMatID(String fSelectMatID) {
        this.fSelectMatID = fSelectMatID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

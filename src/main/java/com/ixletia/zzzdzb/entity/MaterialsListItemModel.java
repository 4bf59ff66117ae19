/*
 * Describes one line of a materials list as read-only strings: amount, brand, machining and state
 * values, material id and name, position, sale order and detail ids, and series and line names. No
 * setters exist, so the shown code cannot change an item; MaterialsModel.ListBean holds lists of
 * these.
 */
package com.ixletia.zzzdzb.entity;

public class MaterialsListItemModel {

    private String fAmount;
    private String fBrandName;
    private String fIsMachining;
    private String fMatID;
    private String fMatName;
    private String fPosition;
    private String fSaleOrderID;
    private String fSelectMatDetailID;
    private String fSeriesName;
    private String fState;
    private String lineName;

    public String getFAmount() {
        return fAmount;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFPosition() {
        return fPosition;
    }

    public String getFSelectMatDetailID() {
        return fSelectMatDetailID;
    }

    public String getFSeriesName() {
        return fSeriesName;
    }

    public String getLineName() {
        return lineName;
    }

    public String getfBrandName() {
        return fBrandName;
    }

    public String getfIsMachining() {
        return fIsMachining;
    }

    public String getfSaleOrderID() {
        return fSaleOrderID;
    }

    public String getfState() {
        return fState;
    }
}

/*
 * Describes one design entry in a list: content text, amount, area, building area, customer name,
 * design ID, type URL, plane scheme paper and a check value. All fields are read only.
 */
package com.ixletia.zzzdzb.entity;

public class DesignListModel {

    private String content;
    private String fAmount;
    private String fArea;
    private String fBuildingArea;
    private String fCustomerName;
    private String fDesign1ID;
    private String fDesignTypeUrl;
    /**
     * The check value is an int, unlike the string markers in the neighbouring models, so callers
     * compare it as a number.
     */
    private int fIsCheck;
    private String fPlaneSchemePaper;

    public String getContent() {
        return content;
    }

    public String getFAmount() {
        return fAmount;
    }

    public String getFArea() {
        return fArea;
    }

    public String getFCustomerName() {
        return fCustomerName;
    }

    public String getFDesign1ID() {
        return fDesign1ID;
    }

    public String getfBuildingArea() {
        return fBuildingArea;
    }

    public String getfDesignTypeUrl() {
        return fDesignTypeUrl;
    }

    public int getfIsCheck() {
        return fIsCheck;
    }

    public String getfPlaneSchemePaper() {
        return fPlaneSchemePaper;
    }
}

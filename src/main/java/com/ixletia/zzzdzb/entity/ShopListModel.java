/*
 * Describes one shop in a list, with counts, distance, area, icon, picture, id and name as
 * strings, plus a checked flag. Setters exist only for the flag, the id and the name, so an
 * instance built in code with those two set returns null from the other getters.
 */
package com.ixletia.zzzdzb.entity;

public class ShopListModel {

    /**
     * False on a new instance; setChecked is its only writer.
     */
    private boolean isChecked;
    private String countCase;
    private String distance;
    private String fAreaName;
    private String fMainIcon;
    private String fMainPicPath;
    private String fShopID;
    private String fShopName;
    private String shopEvaluateNum;

    public String getCountCase() {
        return countCase;
    }

    public String getDistance() {
        return distance;
    }

    public String getFAreaName() {
        return fAreaName;
    }

    public String getFMainIcon() {
        return fMainIcon;
    }

    public String getFMainPicPath() {
        return fMainPicPath;
    }

    public String getFShopID() {
        return fShopID;
    }

    public String getFShopName() {
        return fShopName;
    }

    public String getShopEvaluateNum() {
        return shopEvaluateNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFShopID(String fShopID) {
        this.fShopID = fShopID;
    }

    public void setFShopName(String fShopName) {
        this.fShopName = fShopName;
    }
}

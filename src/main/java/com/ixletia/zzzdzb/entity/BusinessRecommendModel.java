/*
 * A recommended supplier with its id, name, shop city, image url, distance and num. All of them
 * are Strings with getters only, so sorting or comparing by distance needs parsing first.
 */
package com.ixletia.zzzdzb.entity;

public class BusinessRecommendModel {

    private String distance;
    private String fShopCityName;
    private String fSupplierRelationID;
    private String fSupplierRelationName;
    private String fUrl;
    private String num;

    public String getDistance() {
        return distance;
    }

    public String getFSupplierRelationID() {
        return fSupplierRelationID;
    }

    public String getFSupplierRelationName() {
        return fSupplierRelationName;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getNum() {
        return num;
    }

    public String getfShopCityName() {
        return fShopCityName;
    }
}

/*
 * Describes one material listing as strings: material ids, name, norms, two prices with two unit
 * names, shop and city details, supplier relation, type, picture URL, count and distance. Every
 * field has a getter and none has a setter, so the shown code never changes an instance after it
 * is filled.
 */
package com.ixletia.zzzdzb.entity;

public class MaterialMallModel {

    /**
     * Held as a string, so any arithmetic or sorting on it needs parsing first.
     */
    private String distance;
    private String fMatID;
    private String fMatName;
    private String fNorms;
    /**
     * Prices are strings, so they must be parsed before any sum or comparison; a null or
     * non-numeric value fails to parse.
     */
    private String fPrice;
    private String fPrice1;
    private String fSeriesID;
    private String fShopCityID;
    private String fShopCityName;
    private String fShopCityType;
    private String fShopID;
    private String fShopName;
    private String fShopTypeName;
    private String fSupplierRelationID;
    private String fSupplierRelationName;
    private String fType;
    private String fUnitName;
    private String fUnitName1;
    private String fUrl;
    private String num;

    public String getDistance() {
        return distance;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFPrice1() {
        return fPrice1;
    }

    public String getFShopCityID() {
        return fShopCityID;
    }

    public String getFShopCityName() {
        return fShopCityName;
    }

    public String getFShopCityType() {
        return fShopCityType;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public String getFUnitName1() {
        return fUnitName1;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getNum() {
        return num;
    }

    public String getfNorms() {
        return fNorms;
    }

    public String getfSeriesID() {
        return fSeriesID;
    }

    public String getfShopID() {
        return fShopID;
    }

    public String getfShopName() {
        return fShopName;
    }

    public String getfShopTypeName() {
        return fShopTypeName;
    }

    public String getfSupplierRelationID() {
        return fSupplierRelationID;
    }

    public String getfSupplierRelationName() {
        return fSupplierRelationName;
    }

    public String getfType() {
        return fType;
    }
}

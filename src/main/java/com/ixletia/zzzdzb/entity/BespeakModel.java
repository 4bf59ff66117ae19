/*
 * Describes a shop entry with mobile and butler fields plus a location and distance, as a
 * Serializable value filled through setters and read through getters.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class BespeakModel implements Serializable {

    private String fShopID;
    private String fShopName;
    private String fMobile;
    private String fButlerID;
    private String fButlerName;
    /**
     * distance, lat and lng are kept as strings, not numbers; nothing here parses or checks them,
     * so callers that compute or compare positions must parse them and handle null or non-numeric
     * text themselves.
     */
    private String distance;
    private String lat;
    private String lng;


    public String getDistance() {
        return distance;
    }

    public String getFButlerID() {
        return fButlerID;
    }

    public String getFButlerName() {
        return fButlerName;
    }

    public String getFMobile() {
        return fMobile;
    }

    public String getFShopID() {
        return fShopID;
    }

    public String getFShopName() {
        return fShopName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFButlerID(String fButlerID) {
        this.fButlerID = fButlerID;
    }

    public void setFButlerName(String fButlerName) {
        this.fButlerName = fButlerName;
    }

    public void setFMobile(String fMobile) {
        this.fMobile = fMobile;
    }

    public void setFShopID(String fShopID) {
        this.fShopID = fShopID;
    }

    public void setFShopName(String fShopName) {
        this.fShopName = fShopName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}

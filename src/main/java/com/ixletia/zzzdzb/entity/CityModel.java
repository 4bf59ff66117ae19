/*
 * A city given by an id and a display value, both read-only here.
 */
package com.ixletia.zzzdzb.entity;

public class CityModel {

    private String fID;
    private String fValue;

    public String getFID() {
        return fID;
    }

    public String getFValue() {
        return fValue;
    }
}

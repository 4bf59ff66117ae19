/*
 * Read-only holder of four strings, a design id, a package code, a project id and a selection id;
 * none has a setter.
 */
package com.ixletia.zzzdzb.entity;

public class SelectMatModel {

    private String fDesign1ID;
    private String fPackageCode;
    private String fProjectID;
    private String fSelectMatID;

    public String getFSelectMatID() {
        return fSelectMatID;
    }

    public String getfDesign1ID() {
        return fDesign1ID;
    }

    public String getfPackageCode() {
        return fPackageCode;
    }

    public String getfProjectID() {
        return fProjectID;
    }
}

/*
 * Read-only pair of a process id and name, both strings that stay null until filled from outside.
 */
package com.ixletia.zzzdzb.entity;

public class ProjectProcessModel {

    private String fProjectProcessID;
    private String fProjectProcessName;

    public String getFProjectProcessID() {
        return fProjectProcessID;
    }

    public String getFProjectProcessName() {
        return fProjectProcessName;
    }
}

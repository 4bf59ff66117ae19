/*
 * A project process with an id and a name, plus an isChecked flag that starts false and is the
 * only field that can be set here.
 */
package com.ixletia.zzzdzb.entity;

public class ConductProjectModel {

    private boolean isChecked;
    private String fProjectProcessID;
    private String fProjectProcessName;

    public String getFProjectProcessID() {
        return fProjectProcessID;
    }

    public String getFProjectProcessName() {
        return fProjectProcessName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

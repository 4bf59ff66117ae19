/*
 * Holds one stage of a construction log: its ID, name and status, two PicABean picture beans, the
 * list of ConstructionLogModel entries and a checked flag.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ConstructionLogListModel {

    /**
     * The checked flag and the entry list are the only state callers can change once the object
     * exists, through setChecked and setLogModels.
     */
    private boolean isChecked;
    private String fStageID;
    private List<ConstructionLogModel> logModels;
    private PicABean picA;
    private PicABean picB;
    private String stageName;
    private String status;

    public String getFStageID() {
        return fStageID;
    }

    public List<ConstructionLogModel> getLogModels() {
        return logModels;
    }

    public PicABean getPicA() {
        return picA;
    }

    public PicABean getPicB() {
        return picB;
    }

    public String getStageName() {
        return stageName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Keeps the given list by reference, so later changes to that list show through getLogModels.
     */
    public void setLogModels(List<ConstructionLogModel> logModels) {
        this.logModels = logModels;
    }
}

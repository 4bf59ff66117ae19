package com.ixletia.zzzdzb.entity;

/**
 * One task of a site process (autonomy/queryBuildProjectProcessList.do); as a DetailListBean it
 * opens in ShowAcceptActivity, and its id opens AcceptanceActivity.
 */
public class BuildProjectListModel extends DetailListBean {

    private String fProjectTaskDetailID;

    public String getFProjectTaskDetailID() {
        return fProjectTaskDetailID;
    }
}

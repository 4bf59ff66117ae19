/*
 * A log entry built through setters: the project and process ids, its content, a date kept as a
 * String, and an ArrayList of picture urls. No getters exist, so fields are only written here, and
 * unset ones stay null.
 */
package com.ixletia.zzzdzb.entity;

import java.util.ArrayList;

public class ConfirmEditLogModel {

    private String fContent;
    private String fDateStr;
    private String fProjectID;
    private String fProjectProcessID;
    private ArrayList<ListBean> list;

    public void setFContent(String fContent) {
        this.fContent = fContent;
    }

    public void setFDateStr(String fDateStr) {
        this.fDateStr = fDateStr;
    }

    public void setFProjectID(String fProjectID) {
        this.fProjectID = fProjectID;
    }

    public void setFProjectProcessID(String fProjectProcessID) {
        this.fProjectProcessID = fProjectProcessID;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One picture, given by its url.
     */
    public static class ListBean {

        private String fUrl;

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

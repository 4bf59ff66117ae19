/*
 * Confirms an acceptance and is built only through setters: the task detail id, the finish date as
 * a String, and a list of files. No getters exist, so values only go in, and any field left unset
 * stays null.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ConfirmAcceptanceModel {

    private String fFinishDate;
    private String fProjectTaskDetailID;
    private List<ListBean> list;

    public void setFFinishDate(String fFinishDate) {
        this.fFinishDate = fFinishDate;
    }

    public void setFProjectTaskDetailID(String fProjectTaskDetailID) {
        this.fProjectTaskDetailID = fProjectTaskDetailID;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One file, with its project file id, task file id, full and thumbnail urls, and user id, each
     * set separately. The thumbnail url and the full url are independent fields, so setting one
     * does not fill the other.
     */
    public static class ListBean {

        private String fProjectFileID;
        private String fProjectTaskFileID;
        private String fThumbnailUrl;
        private String fUrl;
        private String fUserID;

        public void setFProjectFileID(String fProjectFileID) {
            this.fProjectFileID = fProjectFileID;
        }

        public void setFProjectTaskFileID(String fProjectTaskFileID) {
            this.fProjectTaskFileID = fProjectTaskFileID;
        }

        public void setFThumbnailUrl(String fThumbnailUrl) {
            this.fThumbnailUrl = fThumbnailUrl;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public void setFUserID(String fUserID) {
            this.fUserID = fUserID;
        }
    }
}

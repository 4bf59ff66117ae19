/*
 * Describes a task detail by ID and name, with a list of ListBean files. Each file carries two
 * file IDs, a URL and a thumbnail URL, and a second URL and thumbnail pair whose names begin with
 * P.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ExamineDateilModel {

    private String fProjectTaskDetailID;
    private String fTaskName;
    private List<ListBean> list;

    public String getFProjectTaskDetailID() {
        return fProjectTaskDetailID;
    }

    public String getFTaskName() {
        return fTaskName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fProjectFileID;
        private String fProjectTaskFileID;
        private String fPThumbnailUrl;
        private String fPUrl;
        private String fThumbnailUrl;
        private String fUrl;

        public String getFPThumbnailUrl() {
            return fPThumbnailUrl;
        }

        public String getFPUrl() {
            return fPUrl;
        }

        public String getFProjectFileID() {
            return fProjectFileID;
        }

        public String getFProjectTaskFileID() {
            return fProjectTaskFileID;
        }

        public String getFThumbnailUrl() {
            return fThumbnailUrl;
        }

        public String getFUrl() {
            return fUrl;
        }

        /**
         * Only the plain URL and thumbnail URL have setters, so callers can replace them while the
         * P-prefixed pair keeps its loaded values.
         */
        public void setFThumbnailUrl(String fThumbnailUrl) {
            this.fThumbnailUrl = fThumbnailUrl;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

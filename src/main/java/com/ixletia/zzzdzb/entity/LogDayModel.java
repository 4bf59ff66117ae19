/*
 * Describes one day of log data: a day string and title, a list of files, a list of process groups
 * each holding task names, and a list of receipt entries each holding content, a numeric type and
 * its own files. All lists start null and setters keep the caller's reference. Two different file
 * types appear: the day-level list uses the package's top-level FileListBean, while receipts use
 * the nested ProjectTaskReceiptMapListBean.FileListBean with six String fields.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class LogDayModel implements Serializable {

    private String dayStr;
    /**
     * Written with the fully qualified name, which names the package-level FileListBean; inside
     * ProjectTaskReceiptMapListBean the simple name FileListBean resolves to the nested class
     * instead, so items cannot move between the two lists without copying fields.
     */
    private List<com.ixletia.zzzdzb.entity.FileListBean> fileList;
    /**
     * Despite the Map in its name this is a List, so entries keep insertion order and duplicate
     * process ids are allowed.
     */
    private List<ProjectProcessMapBean> projectProcessMap;
    private List<ProjectTaskReceiptMapListBean> projectTaskReceiptMapList;
    private String title;

    public List<com.ixletia.zzzdzb.entity.FileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<com.ixletia.zzzdzb.entity.FileListBean> fileList) {
        this.fileList = fileList;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public List<ProjectProcessMapBean> getProjectProcessMap() {
        return projectProcessMap;
    }

    public void setProjectProcessMap(List<ProjectProcessMapBean> projectProcessMap) {
        this.projectProcessMap = projectProcessMap;
    }

    public List<ProjectTaskReceiptMapListBean> getProjectTaskReceiptMapList() {
        return projectTaskReceiptMapList;
    }

    public void setProjectTaskReceiptMapList(List<ProjectTaskReceiptMapListBean> projectTaskReceiptMapList) {
        this.projectTaskReceiptMapList = projectTaskReceiptMapList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ProjectProcessMapBean implements Serializable {

        private String fProjectProcessID;
        private String fProjectProcessName;
        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public String getFProjectProcessID() {
            return fProjectProcessID;
        }

        public String getFProjectProcessName() {
            return fProjectProcessName;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public void setFProjectProcessID(String fProjectProcessID) {
            this.fProjectProcessID = fProjectProcessID;
        }

        public void setFProjectProcessName(String fProjectProcessName) {
            this.fProjectProcessName = fProjectProcessName;
        }

        /**
         * Holds only the task name; which process it belongs to is known only from the
         * ProjectProcessMapBean whose detailList contains it.
         */
        public static class DetailListBean implements Serializable {

            private String fTaskName;


            public String getFTaskName() {
                return fTaskName;
            }

            public void setFTaskName(String fTaskName) {
                this.fTaskName = fTaskName;
            }
        }
    }

    public static class ProjectTaskReceiptMapListBean implements Serializable {

        /**
         * Separate from the outer dayStr; nothing here requires a receipt's day to match the day
         * it is listed under.
         */
        private String dayStr;
        private String fContent;
        private String fID;
        /**
         * Primitive int, so a receipt built without setType reads as 0; callers that branch on
         * type cannot tell an unset value from an explicit 0.
         */
        private int type;
        /**
         * Within this class the simple name FileListBean means the nested class below, which
         * shadows the package-level type of the same name.
         */
        private List<FileListBean> fileList;

        public String getDayStr() {
            return dayStr;
        }

        public String getFContent() {
            return fContent;
        }

        public String getFID() {
            return fID;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public int getType() {
            return type;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public void setFContent(String fContent) {
            this.fContent = fContent;
        }

        public void setFID(String fID) {
            this.fID = fID;
        }

        public void setFileList(List<FileListBean> fileList) {
            this.fileList = fileList;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The four URL-named Strings are independent; nothing here derives a thumbnail value from
         * its full value or the reverse, so each must be set on its own.
         */
        public static class FileListBean implements Serializable {

            private String fFileName;
            private String fPThumbnailUrl;
            private String fPUrl;
            private String fProjectTaskFileID;
            private String fThumbnailUrl;
            private String fUrl;

            public String getFFileName() {
                return fFileName;
            }

            public String getFPThumbnailUrl() {
                return fPThumbnailUrl;
            }

            public String getFPUrl() {
                return fPUrl;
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

            public void setFFileName(String fFileName) {
                this.fFileName = fFileName;
            }

            public void setFPThumbnailUrl(String fPThumbnailUrl) {
                this.fPThumbnailUrl = fPThumbnailUrl;
            }

            public void setFPUrl(String fPUrl) {
                this.fPUrl = fPUrl;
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
        }
    }
}

/*
 * Read-only shape of a worker detail: a list of labour cost items and two project lists of the
 * same type. Each project carries one receipt with its stage, finish date, content and files. The
 * fields are private and have only getters, so they are filled by reflection and read as null when
 * absent.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class WorkersDetailModel {

    private List<LabourCostListBean> labourCostList;
    /**
     * Has the same element type as workingProjectList, so code that renders one list can also take
     * the other.
     */
    private List<WorkingProjectListBean> projectList;
    private List<WorkingProjectListBean> workingProjectList;

    public List<LabourCostListBean> getLabourCostList() {
        return labourCostList;
    }

    public List<WorkingProjectListBean> getProjectList() {
        return projectList;
    }

    public List<WorkingProjectListBean> getWorkingProjectList() {
        return workingProjectList;
    }

    public static class WorkingProjectListBean {

        private String fProjectName;
        private ReceiptBeanX receipt;

        public String getFProjectName() {
            return fProjectName;
        }

        public ReceiptBeanX getReceipt() {
            return receipt;
        }

        public static class ReceiptBeanX {

            private String fContent;
            private String fFinishDate;
            /**
             * May be null when a receipt has no files; it is not defaulted to an empty list.
             */
            private List<FileListBean> fileList;
            private String fProjectID;
            private String fStageID;
            private String stageName;

            public String getFFinishDate() {
                return fFinishDate;
            }

            public String getFProjectID() {
                return fProjectID;
            }

            public String getFStageID() {
                return fStageID;
            }

            public List<FileListBean> getFileList() {
                return fileList;
            }

            public String getStageName() {
                return stageName;
            }

            public String getfContent() {
                return fContent;
            }
        }
    }

    public static class LabourCostListBean {

        private String fMatID;
        private String fMatName;
        /**
         * The price is held as text, so a caller that sums or compares prices must parse it and
         * handle a null or malformed value.
         */
        private String fPrice;
        private String fUnitName;

        public String getFMatID() {
            return fMatID;
        }

        public String getFMatName() {
            return fMatName;
        }

        public String getFPrice() {
            return fPrice;
        }

        public String getFUnitName() {
            return fUnitName;
        }
    }
}

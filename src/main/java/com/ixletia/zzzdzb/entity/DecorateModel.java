/*
 * Groups two lists: MaterialBean code and value pairs, and TaskBean entries that each name a
 * project process along with its ID and planned date. Nothing in the class can be set.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class DecorateModel {

    private List<MaterialBean> material;
    private List<TaskBean> task;

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public static class TaskBean {

        /**
         * The planned date is kept as a string, so sorting by date or doing date arithmetic means
         * parsing it first.
         */
        private String fPlanDate;
        private String fProjectProcessID;
        private String fProjectProcessName;

        public String getFPlanDate() {
            return fPlanDate;
        }

        public String getFProjectProcessID() {
            return fProjectProcessID;
        }

        public String getFProjectProcessName() {
            return fProjectProcessName;
        }
    }

    public static class MaterialBean {

        private String fCode;
        private String fValue;

        public String getFCode() {
            return fCode;
        }

        public String getFValue() {
            return fValue;
        }
    }
}

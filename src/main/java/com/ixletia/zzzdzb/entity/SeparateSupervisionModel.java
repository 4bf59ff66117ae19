/*
 * Holds two lists of the same ProjectWorkingListBean type, one under projectList and one under
 * projectWorkingList. Only the nested bean is Parcelable, so single projects can be passed between
 * screens, but the outer model cannot be parceled as a whole. The bean's Parcel constructor reads
 * its six strings in the order writeToParcel writes them.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeparateSupervisionModel {

    /**
     * Both lists share one element type, and a bean does not record which list it came from.
     */
    private List<ProjectWorkingListBean> projectList;
    private List<ProjectWorkingListBean> projectWorkingList;

    public List<ProjectWorkingListBean> getProjectList() {
        return projectList;
    }

    public List<ProjectWorkingListBean> getProjectWorkingList() {
        return projectWorkingList;
    }

    public static class ProjectWorkingListBean implements Parcelable {

        private String fArea;
        private String fHouseTypeID;
        private String fProjectID;
        private String fProjectName;
        private String furl;
        private String stage;

        public ProjectWorkingListBean() {
        }

        /**
         * The order must match writeToParcel exactly; for example, swapping the fProjectID and
         * fProjectName reads would give each field the other's value, with no error.
         */
        protected ProjectWorkingListBean(Parcel in) {
            fArea = in.readString();
            fHouseTypeID = in.readString();
            fProjectID = in.readString();
            fProjectName = in.readString();
            furl = in.readString();
            stage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fArea);
            dest.writeString(fHouseTypeID);
            dest.writeString(fProjectID);
            dest.writeString(fProjectName);
            dest.writeString(furl);
            dest.writeString(stage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay public, static and named CREATOR for Android to unparcel the bean.
         */
        public static final Creator<ProjectWorkingListBean> CREATOR = new Creator<ProjectWorkingListBean>() {
            @Override
            public ProjectWorkingListBean createFromParcel(Parcel in) {
                return new ProjectWorkingListBean(in);
            }

            @Override
            public ProjectWorkingListBean[] newArray(int size) {
                return new ProjectWorkingListBean[size];
            }
        };

        public String getFArea() {
            return fArea;
        }

        public String getFHouseTypeID() {
            return fHouseTypeID;
        }

        public String getFProjectID() {
            return fProjectID;
        }

        public String getFProjectName() {
            return fProjectName;
        }

        public String getFurl() {
            return furl;
        }

        public String getStage() {
            return stage;
        }
    }
}

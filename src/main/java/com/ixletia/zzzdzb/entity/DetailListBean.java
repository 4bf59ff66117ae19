/*
 * Holds a task name, a finished marker and a list of StandardFileListBean files, and can be passed
 * through an Android Parcel. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailListBean implements Parcelable {

    private String fIsFinish;
    private String fTaskName;
    private List<StandardFileListBean> standardFileList;

    public DetailListBean() {
    }

    /**
     * Reads the two strings first and then the typed list, the same order writeToParcel uses;
     * StandardFileListBean.CREATOR rebuilds each element.
     */
    protected DetailListBean(Parcel in) {
        fIsFinish = in.readString();
        fTaskName = in.readString();
        // A list written as null comes back as null, not as an empty list.
        standardFileList = in.createTypedArrayList(StandardFileListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fIsFinish);
        dest.writeString(fTaskName);
        // Each element is written through its own writeToParcel, so StandardFileListBean has to
        // stay Parcelable.
        dest.writeTypedList(standardFileList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
        @Override
        public DetailListBean createFromParcel(Parcel in) {
            return new DetailListBean(in);
        }

        @Override
        public DetailListBean[] newArray(int size) {
            return new DetailListBean[size];
        }
    };

    public String getFIsFinish() {
        return fIsFinish;
    }

    public String getFTaskName() {
        return fTaskName;
    }

    public List<StandardFileListBean> getStandardFileList() {
        return standardFileList;
    }
}

/*
 * Carries a file's fPUr and thumbnail URL between Android components as a Parcelable. Apart from
 * the no-arg constructor, which leaves both fields null, the parcel constructor is the only place
 * in the class that sets them, and CREATOR rebuilds instances from a parcel.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StandardFileListBean implements Parcelable {

    private String fPUr;
    private String fThumbnailUrl;

    public StandardFileListBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, fPUr first and then fThumbnailUrl;
     * reversing either side would swap the two values.
     */
    protected StandardFileListBean(Parcel in) {
        fPUr = in.readString();
        fThumbnailUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fPUr);
        dest.writeString(fThumbnailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StandardFileListBean> CREATOR = new Creator<StandardFileListBean>() {
        @Override
        public StandardFileListBean createFromParcel(Parcel in) {
            return new StandardFileListBean(in);
        }

        @Override
        public StandardFileListBean[] newArray(int size) {
            return new StandardFileListBean[size];
        }
    };

    public String getFPUr() {
        return fPUr;
    }

    public String getFThumbnailUrl() {
        return fThumbnailUrl;
    }
}

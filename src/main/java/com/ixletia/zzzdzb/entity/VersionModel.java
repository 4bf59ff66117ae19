/*
 * Holds six values that fastjson maps from JSON through the @JSONField names, and passes them
 * between Android components as a Parcelable. The two booleans travel through the Parcel as single
 * bytes, 1 for true and 0 for false, and are read back as true for any non-zero byte. The strings
 * follow in a fixed order that the Parcel constructor must match exactly.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VersionModel implements Parcelable {

    @JSONField(name = "hasNew")
    public boolean hasNew;
    @JSONField(name = "downloadUrl")
    public String downloadUrl;
    @JSONField(name = "isForce")
    public boolean isForce;
    @JSONField(name = "versionName")
    public String versionName;
    @JSONField(name = "releaseNotes")
    public String releaseNotes;
    @JSONField(name = "versionSize")
    public String versionSize;

    public VersionModel() {
    }


    /**
     * Read order is hasNew, downloadUrl, isForce, versionName, releaseNotes, versionSize, the same
     * as in writeToParcel; inserting a field into only one of the two shifts every later value.
     */
    protected VersionModel(Parcel in) {
        hasNew = in.readByte() != 0;
        downloadUrl = in.readString();
        isForce = in.readByte() != 0;
        versionName = in.readString();
        releaseNotes = in.readString();
        versionSize = in.readString();
    }

    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel in) {
            return new VersionModel(in);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (hasNew ? 1 : 0));
        parcel.writeString(downloadUrl);
        parcel.writeByte((byte) (isForce ? 1 : 0));
        parcel.writeString(versionName);
        parcel.writeString(releaseNotes);
        parcel.writeString(versionSize);
    }
}

/*
 * Picture entry with an address, title, path and selection flag that implements Android
 * Parcelable. The Parcel constructor and writeToParcel must stay in the same field order: bUrl,
 * bTitle, bPath, then the flag byte.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PicModel implements Parcelable {

    private String bUrl;
    private String bTitle;
    private String bPath;
    /**
     * Defaults to false, and it is included in the Parcel round trip.
     */
    private boolean isChecked;

    public PicModel() {

    }

    public String getBPath() {
        return bPath;
    }

    public void setBPath(String bPath) {
        this.bPath = bPath;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two reads would
     * put one string into the other's field.
     */
    protected PicModel(Parcel in) {
        bUrl = in.readString();
        bTitle = in.readString();
        bPath = in.readString();
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android needs this public static CREATOR field to rebuild PicModel objects from a Parcel.
     */
    public static final Creator<PicModel> CREATOR = new Creator<PicModel>() {
        @Override
        public PicModel createFromParcel(Parcel in) {
            return new PicModel(in);
        }

        @Override
        public PicModel[] newArray(int size) {
            return new PicModel[size];
        }
    };

    public String getBUrl() {
        return bUrl;
    }

    public void setBUrl(String bUrl) {
        this.bUrl = bUrl;
    }

    public String getBTitle() {
        return bTitle;
    }

    public void setBTitle(String bTitle) {
        this.bTitle = bTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written fields include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bUrl);
        parcel.writeString(bTitle);
        parcel.writeString(bPath);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
    }
}

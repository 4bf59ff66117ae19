/*
 * Pairs two public strings, img and path, and carries them across Android components through
 * Parcelable. writeToParcel writes img and then path, and the Parcel constructor reads them back
 * in that order, so the two methods must change together.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageModel implements Parcelable {
    public String img;
    public String path;

    public UploadImageModel() {

    }

    protected UploadImageModel(Parcel in) {
        img = in.readString();
        path = in.readString();
    }

    /**
     * The fields are public, so they can also be set directly without this constructor.
     */
    public UploadImageModel(String img, String path) {
        this.img = img;
        this.path = path;
    }

    public static final Creator<UploadImageModel> CREATOR = new Creator<UploadImageModel>() {
        @Override
        public UploadImageModel createFromParcel(Parcel in) {
            return new UploadImageModel(in);
        }

        @Override
        public UploadImageModel[] newArray(int size) {
            return new UploadImageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(path);
    }
}

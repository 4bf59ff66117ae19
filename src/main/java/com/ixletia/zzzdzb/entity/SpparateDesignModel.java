/*
 * Describes one designer with city, declaration, employee id and name, mobile, organization code,
 * parent organization name, photo, price, remark, score, working years and style, all as strings.
 * It is Parcelable, so a whole entry can pass through an Intent or Bundle, and the Parcel
 * constructor reads thirteen strings in the order writeToParcel writes them. There are no setters,
 * so the Parcel constructor is the only shown code that fills the fields.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpparateDesignModel implements Parcelable {

    private String fCityName;
    private String fDeclaration;
    private String fEmployID;
    private String fEmployName;
    private String fMobile;
    private String fOrgCode;
    private String fPhoto;
    private String fPrice;
    private String fRemark;
    private String fScore;
    private String fWorkingYears;
    private String pOrgName;
    private String style;

    public SpparateDesignModel() {
    }

    /**
     * Reads are positional: with thirteen string fields, any reorder here or in writeToParcel
     * swaps values silently. For example, fMobile would receive the fOrgCode text if those two
     * reads were swapped.
     */
    protected SpparateDesignModel(Parcel in) {
        fCityName = in.readString();
        fDeclaration = in.readString();
        fEmployID = in.readString();
        fEmployName = in.readString();
        fMobile = in.readString();
        fOrgCode = in.readString();
        fPhoto = in.readString();
        fPrice = in.readString();
        fRemark = in.readString();
        fScore = in.readString();
        fWorkingYears = in.readString();
        pOrgName = in.readString();
        style = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fCityName);
        dest.writeString(fDeclaration);
        dest.writeString(fEmployID);
        dest.writeString(fEmployName);
        dest.writeString(fMobile);
        dest.writeString(fOrgCode);
        dest.writeString(fPhoto);
        dest.writeString(fPrice);
        dest.writeString(fRemark);
        dest.writeString(fScore);
        dest.writeString(fWorkingYears);
        dest.writeString(pOrgName);
        dest.writeString(style);
    }

    @Override
    public int describeContents() {
        // Zero since no file descriptors are written.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild instances, so its name and modifiers must not
     * change.
     */
    public static final Creator<SpparateDesignModel> CREATOR = new Creator<SpparateDesignModel>() {
        @Override
        public SpparateDesignModel createFromParcel(Parcel in) {
            return new SpparateDesignModel(in);
        }

        @Override
        public SpparateDesignModel[] newArray(int size) {
            return new SpparateDesignModel[size];
        }
    };

    public String getFCityName() {
        return fCityName;
    }

    public String getFDeclaration() {
        return fDeclaration;
    }

    public String getFEmployID() {
        return fEmployID;
    }

    public String getFEmployName() {
        return fEmployName;
    }

    public String getFMobile() {
        return fMobile;
    }

    public String getFOrgCode() {
        return fOrgCode;
    }

    public String getFPhoto() {
        return fPhoto;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFScore() {
        return fScore;
    }

    public String getFWorkingYears() {
        return fWorkingYears;
    }

    public String getPOrgName() {
        return pOrgName;
    }

    public String getStyle() {
        return style;
    }
}

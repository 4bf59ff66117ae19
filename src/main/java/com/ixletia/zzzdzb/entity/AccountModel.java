/*
 * Carries one account's shop, project, user, customer and selection fields between Android
 * components by flattening them into a Parcel. writeToParcel writes fifteen strings and then two
 * ints, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists form one layout that must change together. Other code fills an
 * instance through the no-arg constructor and setters and reads it back through getters, and none
 * of them checks or converts values.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountModel implements Parcelable {

    private String fShopID;
    private String fShopName;
    private String fProjectID;
    private String fUserName;
    private String fDesign1ID;
    private String fUserID;
    private String fCustomerName;
    private String fUserNo;
    private String fSelectMatID;
    private String fPhoneNo;
    private String fCustomerID;
    private String fHeadUrl;
    private String fSelectMatName;
    private String fSelectMatCode;
    private String fPackageCode;
    /**
     * Kept as an int rather than a boolean and written with writeInt, so any int value
     * round-trips; a new instance holds 0 until setIsFABJ is called.
     */
    private int isFABJ;
    private int isProjectTaskBegin;

    /**
     * Leaves every string null and both ints 0; Parcel.writeString accepts null and readString
     * returns it as null, so a partly filled instance still round-trips.
     */
    public AccountModel() {}


    /**
     * The Parcel carries no field names, so each read must sit at the same position as its write
     * in writeToParcel; swapping two lines here but not there would, for example, put the shop
     * name into fShopID with no error raised.
     */
    protected AccountModel(Parcel in) {
        fShopID = in.readString();
        fShopName = in.readString();
        fProjectID = in.readString();
        fUserName = in.readString();
        fDesign1ID = in.readString();
        fUserID = in.readString();
        fCustomerName = in.readString();
        fUserNo = in.readString();
        fSelectMatID = in.readString();
        fPhoneNo = in.readString();
        fCustomerID = in.readString();
        fHeadUrl = in.readString();
        fSelectMatName = in.readString();
        fSelectMatCode = in.readString();
        fPackageCode = in.readString();
        // The two ints come after all fifteen strings; reading them any earlier would consume
        // string data as ints and shift every later field.
        isFABJ = in.readInt();
        isProjectTaskBegin = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel layout; when adding, removing or moving a field,
        // change the Parcel constructor's reads in exactly the same way.
        dest.writeString(fShopID);
        dest.writeString(fShopName);
        dest.writeString(fProjectID);
        dest.writeString(fUserName);
        dest.writeString(fDesign1ID);
        dest.writeString(fUserID);
        dest.writeString(fCustomerName);
        dest.writeString(fUserNo);
        dest.writeString(fSelectMatID);
        dest.writeString(fPhoneNo);
        dest.writeString(fCustomerID);
        dest.writeString(fHeadUrl);
        dest.writeString(fSelectMatName);
        dest.writeString(fSelectMatCode);
        dest.writeString(fPackageCode);
        dest.writeInt(isFABJ);
        dest.writeInt(isProjectTaskBegin);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the flattened contents, which
        // holds because only strings and ints are written.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR; createFromParcel hands off to the protected constructor and newArray only
     * allocates an array of nulls.
     */
    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };

    public String getFCustomerID() {
        return fCustomerID;
    }

    public String getFCustomerName() {
        return fCustomerName;
    }

    public String getFDesign1ID() {
        return fDesign1ID;
    }

    public String getFHeadUrl() {
        return fHeadUrl;
    }

    public String getFPhoneNo() {
        return fPhoneNo;
    }

    public String getFProjectID() {
        return fProjectID;
    }

    public String getFSelectMatID() {
        return fSelectMatID;
    }

    public String getFUserID() {
        return fUserID;
    }

    public String getFUserName() {
        return fUserName;
    }

    public String getFUserNo() {
        return fUserNo;
    }

    public int getIsFABJ() {
        return isFABJ;
    }

    public int getIsProjectTaskBegin() {
        return isProjectTaskBegin;
    }

    public String getfPackageCode() {
        return fPackageCode;
    }

    public String getfSelectMatCode() {
        return fSelectMatCode;
    }

    public String getfSelectMatName() {
        return fSelectMatName;
    }

    public String getfShopID() {
        return fShopID;
    }

    public String getfShopName() {
        return fShopName;
    }

    public void setFCustomerID(String fCustomerID) {
        this.fCustomerID = fCustomerID;
    }

    public void setFCustomerName(String fCustomerName) {
        this.fCustomerName = fCustomerName;
    }

    public void setFDesign1ID(String fDesign1ID) {
        this.fDesign1ID = fDesign1ID;
    }

    public void setFHeadUrl(String fHeadUrl) {
        this.fHeadUrl = fHeadUrl;
    }

    public void setFPhoneNo(String fPhoneNo) {
        this.fPhoneNo = fPhoneNo;
    }

    public void setFProjectID(String fProjectID) {
        this.fProjectID = fProjectID;
    }

    public void setFSelectMatID(String fSelectMatID) {
        this.fSelectMatID = fSelectMatID;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setFUserName(String fUserName) {
        this.fUserName = fUserName;
    }

    public void setFUserNo(String fUserNo) {
        this.fUserNo = fUserNo;
    }

    public void setIsFABJ(int isFABJ) {
        this.isFABJ = isFABJ;
    }

    public void setIsProjectTaskBegin(int isProjectTaskBegin) {
        this.isProjectTaskBegin = isProjectTaskBegin;
    }

    public void setfPackageCode(String fPackageCode) {
        this.fPackageCode = fPackageCode;
    }

    public void setfSelectMatCode(String fSelectMatCode) {
        this.fSelectMatCode = fSelectMatCode;
    }

    public void setfSelectMatName(String fSelectMatName) {
        this.fSelectMatName = fSelectMatName;
    }

    public void setfShopID(String fShopID) {
        this.fShopID = fShopID;
    }

    public void setfShopName(String fShopName) {
        this.fShopName = fShopName;
    }
}

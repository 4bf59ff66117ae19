/*
 * A budget type row (code, type, value, amount, url, brand and material numbers, a flag) that
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR is the hook
 * Android uses to rebuild the object and arrays of it. No setters exist for the String fields, so
 * they are filled only through the Parcel constructor or by code outside this class.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BudgetTypeValueModel implements Parcelable {

    private String brandNum;
    private boolean isClick;
    private String fAmount;
    private String fCode;
    private String flag;
    private String fType;
    private String fUrl;
    private String fValue;
    private String matNum;
    private String type;

    public BudgetTypeValueModel() {
    }

    /**
     * The read order must match writeToParcel field for field. Adding, removing or reordering a
     * field on one side alone shifts every later value. The boolean comes back from one byte, and
     * any non-zero byte reads as true.
     */
    protected BudgetTypeValueModel(Parcel in) {
        brandNum = in.readString();
        isClick = in.readByte() != 0;
        fAmount = in.readString();
        fCode = in.readString();
        flag = in.readString();
        fType = in.readString();
        fUrl = in.readString();
        fValue = in.readString();
        matNum = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandNum);
        // The click flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeString(fAmount);
        dest.writeString(fCode);
        dest.writeString(flag);
        dest.writeString(fType);
        dest.writeString(fUrl);
        dest.writeString(fValue);
        dest.writeString(matNum);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the contents are file descriptors.
        return 0;
    }

    public static final Creator<BudgetTypeValueModel> CREATOR = new Creator<BudgetTypeValueModel>() {
        @Override
        public BudgetTypeValueModel createFromParcel(Parcel in) {
            return new BudgetTypeValueModel(in);
        }

        @Override
        public BudgetTypeValueModel[] newArray(int size) {
            // Arrays made here start with every slot null.
            return new BudgetTypeValueModel[size];
        }
    };

    public String getBrandNum() {
        return brandNum;
    }

    public String getFAmount() {
        return fAmount;
    }

    public String getFCode() {
        return fCode;
    }

    public String getFType() {
        return fType;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public String getFlag() {
        return flag;
    }

    public String getMatNum() {
        return matNum;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter in the class. isClick has no getter, but the flag still travels through
     * writeToParcel.
     */
    public void setClick(boolean click) {
        isClick = click;
    }
}

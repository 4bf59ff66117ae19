/*
 * Carries a budget summary, with an amount, two identifiers, a URL, a string that its getter
 * defaults to "0", and a list of BudgetTypeValueModel entries, across Android components as a
 * Parcel. The Parcel constructor reads five strings and then a typed list in the order
 * writeToParcel writes them, and CREATOR exposes that constructor to the framework.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class BudgetTypeModel implements Parcelable {

    private String fAmount;
    private String fIsGiveDesignFee;
    private String fCupboardUrl;
    private String fDesign1ID;
    private String fSelectMatID;
    private List<BudgetTypeValueModel> list;

    public BudgetTypeModel() { }


    /**
     * Read order follows writeToParcel, not the field declarations: fIsGiveDesignFee is declared
     * second but travels fifth, so any layout change must be matched against the write method.
     */
    protected BudgetTypeModel(Parcel in) {
        fAmount = in.readString();
        fDesign1ID = in.readString();
        fSelectMatID = in.readString();
        fCupboardUrl = in.readString();
        fIsGiveDesignFee = in.readString();
        // Rebuilt with BudgetTypeValueModel.CREATOR, so the element type must stay Parcelable and
        // match what writeTypedList wrote.
        list = in.createTypedArrayList(BudgetTypeValueModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fAmount);
        dest.writeString(fDesign1ID);
        dest.writeString(fSelectMatID);
        dest.writeString(fCupboardUrl);
        dest.writeString(fIsGiveDesignFee);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BudgetTypeModel> CREATOR = new Creator<BudgetTypeModel>() {
        @Override
        public BudgetTypeModel createFromParcel(Parcel in) {
            return new BudgetTypeModel(in);
        }

        @Override
        public BudgetTypeModel[] newArray(int size) {
            return new BudgetTypeModel[size];
        }
    };

    public String getFAmount() {
        return fAmount;
    }

    public List<BudgetTypeValueModel> getList() {
        return list;
    }

    public String getfCupboardUrl() {
        return fCupboardUrl;
    }

    public String getfDesign1ID() {
        return fDesign1ID;
    }

    public String getfIsGiveDesignFee() {
        // TextUtils.isEmpty is true for null or "", and in that case the getter also overwrites
        // the field, so after one call a later writeToParcel sends "0"; a value of " " is not
        // empty and comes back unchanged.
        if (TextUtils.isEmpty(fIsGiveDesignFee)){
            fIsGiveDesignFee = "0";
        }
        return fIsGiveDesignFee;
    }

    public String getfSelectMatID() {
        return fSelectMatID;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setList(List<BudgetTypeValueModel> list) {
        this.list = list;
    }

    public void setfCupboardUrl(String fCupboardUrl) {
        this.fCupboardUrl = fCupboardUrl;
    }

    public void setfDesign1ID(String fDesign1ID) {
        this.fDesign1ID = fDesign1ID;
    }

    public void setfIsGiveDesignFee(String fIsGiveDesignFee) {
        this.fIsGiveDesignFee = fIsGiveDesignFee;
    }

    public void setfSelectMatID(String fSelectMatID) {
        this.fSelectMatID = fSelectMatID;
    }
}

/*
 * Summary record of an order that implements Android Parcelable, so it can be written into and
 * rebuilt from a Parcel. Unlike the detail model, the total fAmount is a double, and isChecked
 * carries a selection state alongside the order data. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order and with the same types, or every value
 * after the first mismatch is read wrong. Apart from that round trip, the class only stores
 * values.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderModel implements Parcelable {

    private String flag;
    private String fSaleOrderID;
    private String fShopName;
    private String fEvaluateStatus;
    private String fTypeCategoryName;
    private String fSupplierRelationID;
    /**
     * Stored as a double here, whereas the detail model keeps its total as a String.
     */
    private double fAmount;
    private String fUrl;
    private String num;
    private String fDate;
    private String fSupplierRelationName;
    private String fReceiptNo;
    private String fState;
    private String fShopCityType;
    /**
     * Selection flag carried with the order; it defaults to false and is included in the Parcel
     * round trip.
     */
    private boolean isChecked;
    private String fDiscount;
    private String fCouponName;

    public String getfDiscount() {
        return fDiscount;
    }

    public void setfDiscount(String fDiscount) {
        this.fDiscount = fDiscount;
    }

    public String getfCouponName() {
        return fCouponName;
    }

    public void setfCouponName(String fCouponName) {
        this.fCouponName = fCouponName;
    }

    public String getfShopID() {
        return fShopID;
    }

    public void setfShopID(String fShopID) {
        this.fShopID = fShopID;
    }

    /**
     * Declared among the accessors; despite that position, it is still part of the Parcel layout,
     * written and read after fCouponName.
     */
    private String fShopID;

    public double getfDiscountAmount() {
        return fDiscountAmount;
    }

    /**
     * The parameter is named fDiscount, but it is stored into fDiscountAmount, not the String
     * field fDiscount.
     */
    public void setfDiscountAmount(double fDiscount) {
        this.fDiscountAmount = fDiscount;
    }

    public double getfShopCouponAmount() {
        return fShopCouponAmount;
    }

    public void setfShopCouponAmount(double fShopCouponAmount) {
        this.fShopCouponAmount = fShopCouponAmount;
    }

    private double fDiscountAmount;//优惠活动减免金额
    private double fShopCouponAmount;//优惠活动代金券使用金额


    /**
     * A no-argument constructor leaves the Strings null, the doubles 0.0 and isChecked false.
     */
    public OrderModel() {
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFSaleOrderID() {
        return fSaleOrderID;
    }

    public void setFSaleOrderID(String fSaleOrderID) {
        this.fSaleOrderID = fSaleOrderID;
    }

    public String getFShopName() {
        return fShopName;
    }

    public void setFShopName(String fShopName) {
        this.fShopName = fShopName;
    }

    public String getFEvaluateStatus() {
        return fEvaluateStatus;
    }

    public void setFEvaluateStatus(String fEvaluateStatus) {
        this.fEvaluateStatus = fEvaluateStatus;
    }

    public String getFTypeCategoryName() {
        return fTypeCategoryName;
    }

    public void setFTypeCategoryName(String fTypeCategoryName) {
        this.fTypeCategoryName = fTypeCategoryName;
    }

    public String getFSupplierRelationID() {
        return fSupplierRelationID;
    }

    public void setFSupplierRelationID(String fSupplierRelationID) {
        this.fSupplierRelationID = fSupplierRelationID;
    }

    public double getFAmount() {
        return fAmount;
    }

    public void setFAmount(double fAmount) {
        this.fAmount = fAmount;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFDate() {
        return fDate;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public String getFSupplierRelationName() {
        return fSupplierRelationName;
    }

    public void setFSupplierRelationName(String fSupplierRelationName) {
        this.fSupplierRelationName = fSupplierRelationName;
    }

    public String getFReceiptNo() {
        return fReceiptNo;
    }

    public void setFReceiptNo(String fReceiptNo) {
        this.fReceiptNo = fReceiptNo;
    }

    public String getFState() {
        return fState;
    }

    public void setFState(String fState) {
        this.fState = fState;
    }

    public String getFShopCityType() {
        return fShopCityType;
    }

    public void setFShopCityType(String fShopCityType) {
        this.fShopCityType = fShopCityType;
    }


    /**
     * Rebuilds an order from a Parcel by reading values in exactly the sequence writeToParcel
     * wrote them. Parcel data has no field names, so only position links each value to its field.
     * To add a field, append it at the same position here and in writeToParcel.
     */
    protected OrderModel(Parcel in) {
        fSaleOrderID = in.readString();
        fShopName = in.readString();
        flag = in.readString();
        fEvaluateStatus = in.readString();
        fTypeCategoryName = in.readString();
        fSupplierRelationID = in.readString();
        fAmount=in.readDouble();
        fUrl = in.readString();
        num = in.readString();
        fDate = in.readString();
        fSupplierRelationName = in.readString();
        fReceiptNo = in.readString();
        fState = in.readString();
        fShopCityType = in.readString();
        // The boolean was written as a byte of 1 or 0, so any non-zero byte reads back as true.
        isChecked = in.readByte() != 0;
        fDiscount=in.readString();
        fCouponName=in.readString();
        fShopID=in.readString();
        fDiscountAmount=in.readDouble();
        fShopCouponAmount=in.readDouble();
    }


    /**
     * Android looks up a public static field named CREATOR to recreate OrderModel objects from a
     * Parcel; renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null; Android fills
            // them afterwards.
            return new OrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the written fields include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same sequence the Parcel constructor reads; the String fields may be null.
        dest.writeString(fSaleOrderID);
        dest.writeString(fShopName);
        dest.writeString(flag);
        dest.writeString(fEvaluateStatus);
        dest.writeString(fTypeCategoryName);
        dest.writeString(fSupplierRelationID);
        dest.writeDouble(fAmount);
        dest.writeString(fUrl);
        dest.writeString(num);
        dest.writeString(fDate);
        dest.writeString(fSupplierRelationName);
        dest.writeString(fReceiptNo);
        dest.writeString(fState);
        dest.writeString(fShopCityType);
        // Parcel is written here without a boolean call, so the flag is encoded as one byte, 1 for
        // true and 0 for false.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(fDiscount);
        dest.writeString(fCouponName);
        dest.writeString(fShopID);
        // The two discount doubles are written last, matching their reads at the end of the
        // constructor.
        dest.writeDouble(fDiscountAmount);
        dest.writeDouble(fShopCouponAmount);
    }
}

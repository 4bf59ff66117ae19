/*
 * Serializable record of string fields with plain getters and setters, except for getType. getType
 * derives its answer from fAmount: when fAmount is non-empty and contains a hyphen, it writes "2"
 * into the type field before returning it; otherwise it returns whatever setType or
 * deserialization stored. Because this getter writes the field, the derived value stays after the
 * call. Amounts and dates stay strings with no parsing here.
 */
package com.ixletia.zzzdzb.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WalletDetailModel implements Serializable {

    private String charge;
    private String fAmount;
    private String fBeginAmount;
    private String fDate;
    private String fPaymentType;
    private String fReceiptNo;
    private String fReceiptPayID;
    private String fReceiptType;
    private String fRemark;
    private String fType;
    private String fTypeCategory;
    private String fTypeCategoryCode;
    private String fUserID;
    private String title;
    private String type;
    private String typeValue;

    public String getCharge() {
        return charge;
    }

    public String getFAmount() {
        return fAmount;
    }

    public String getFBeginAmount() {
        return fBeginAmount;
    }

    public String getFDate() {
        return fDate;
    }

    public String getFPaymentType() {
        return fPaymentType;
    }

    public String getFReceiptNo() {
        return fReceiptNo;
    }

    public String getFReceiptPayID() {
        return fReceiptPayID;
    }

    public String getFReceiptType() {
        return fReceiptType;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFType() {
        return fType;
    }

    public String getFTypeCategory() {
        return fTypeCategory;
    }

    public String getFTypeCategoryCode() {
        return fTypeCategoryCode;
    }

    public String getFUserID() {
        return fUserID;
    }

    public String getTitle() {
        return title;
    }

    // A negative amount always reports type "2"
    public String getType() {
        // TextUtils.isEmpty guards both null and "", so a missing amount never throws here. The
        // test is contains, not a leading sign, so "-5.00" and "12-3" both match, while "5.00"
        // leaves type unchanged. Example: after setType("1") and setFAmount("-5.00"), getType()
        // returns "2" and the field stays "2"; a later setFAmount("5.00") does not restore "1",
        // because nothing here resets the field.
        if (!TextUtils.isEmpty(fAmount) && fAmount.contains("-")) {
            type = "2";
        }
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFBeginAmount(String fBeginAmount) {
        this.fBeginAmount = fBeginAmount;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public void setFPaymentType(String fPaymentType) {
        this.fPaymentType = fPaymentType;
    }

    public void setFReceiptNo(String fReceiptNo) {
        this.fReceiptNo = fReceiptNo;
    }

    public void setFReceiptPayID(String fReceiptPayID) {
        this.fReceiptPayID = fReceiptPayID;
    }

    public void setFReceiptType(String fReceiptType) {
        this.fReceiptType = fReceiptType;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    public void setFTypeCategory(String fTypeCategory) {
        this.fTypeCategory = fTypeCategory;
    }

    public void setFTypeCategoryCode(String fTypeCategoryCode) {
        this.fTypeCategoryCode = fTypeCategoryCode;
    }

    public void setFUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A value set here is replaced by "2" on the next getType call whenever fAmount still contains
     * a hyphen.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}

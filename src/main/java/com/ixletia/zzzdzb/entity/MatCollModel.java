/*
 * Holds one material collection entry as thirty-nine string fields (names, codes, prices,
 * quantities, units, series, space, order, location and status values) plus a boolean checked
 * flag, and lets Android pass it between components as a Parcelable. writeToParcel writes the
 * values one after another, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in the same order. Those two sequences act as a single positional wire format and must
 * always be changed together. Prices, quantities and coordinates all stay strings, and the class
 * does no parsing or arithmetic on them.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are declared near the end of the class; their declaration order is unrelated to the
 * parcel order, which is fixed only by writeToParcel and the Parcel constructor.
 */
public class MatCollModel implements Parcelable {
    /**
     * For building an instance through setters rather than from a parcel; every string starts null
     * and isChecked starts false.
     */
    public MatCollModel() {
    }

    /**
     * Reads values by position only: each readString takes whatever string comes next, so this
     * sequence must mirror writeToParcel line for line. For example, if fPrice were read before
     * fMatCode while the writer sends fMatCode first, both calls would still succeed, but the two
     * values would land in each other's fields with no error. A null written by writeString comes
     * back as null.
     */
    protected MatCollModel(Parcel in) {
        fMatName = in.readString();
        fMatColor = in.readString();
        fSpaceUrl = in.readString();
        fSeriesID = in.readString();
        fSelectMatCollectID = in.readString();
        fAmount = in.readString();
        fSupplierRelationID = in.readString();
        fUrl = in.readString();
        fPrice4 = in.readString();
        fIsSelect = in.readString();
        fMatCode = in.readString();
        fPrice = in.readString();
        fDisplay = in.readString();
        fUnitName1 = in.readString();
        fMatID = in.readString();
        type = in.readString();
        fTitle = in.readString();
        fSelectMatDetailID = in.readString();
        fQuantity = in.readString();
        fPrice1 = in.readString();
        fSeriesCode = in.readString();
        fNorms = in.readString();
        fUnitName = in.readString();
        fSpace = in.readString();
        fPosition = in.readString();
        fSaleOrderID = in.readString();
        fState = in.readString();
        flag = in.readString();
        fSeriesUrl = in.readString();
        fSeriesName = in.readString();
        fEvaluateStatus = in.readString();
        distance = in.readString();
        fStyleName = in.readString();
        lat = in.readString();
        lng = in.readString();
        fShopCityType = in.readString();
        fSpaceTemplateID = in.readString();
        // The flag travels as one byte: true is written as 1, and on reading, 1 != 0 gives true
        // again; a 0 byte gives false.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor, so all field decoding stays
     * in one place.
     */
    public static final Creator<MatCollModel> CREATOR = new Creator<MatCollModel>() {
        @Override
        public MatCollModel createFromParcel(Parcel in) {
            return new MatCollModel(in);
        }

        @Override
        public MatCollModel[] newArray(int size) {
            // Only allocates an array of the requested size; every slot starts null.
            return new MatCollModel[size];
        }
    };

    public String getFSupplierRelationID() {
        return fSupplierRelationID;
    }

    public void setFSupplierRelationID(String fSupplierRelationID) {
        this.fSupplierRelationID = fSupplierRelationID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getFAmount() {
        return fAmount;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public String getFQuantity() {
        return fQuantity;
    }

    public void setFQuantity(String fQuantity) {
        this.fQuantity = fQuantity;
    }

    public String getFUnitName1() {
        return fUnitName1;
    }

    public void setFUnitName1(String fUnitName1) {
        this.fUnitName1 = fUnitName1;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public void setFUnitName(String fUnitName) {
        this.fUnitName = fUnitName;
    }

    public String getFPrice() {
        return fPrice;
    }

    public void setFPrice(String fPrice) {
        this.fPrice = fPrice;

    }

    public String getFPrice1() {
        return fPrice1;
    }

    public void setFPrice1(String fPrice1) {
        this.fPrice1 = fPrice1;
    }

    public String getFIsSelect() {
        return fIsSelect;
    }

    public void setFIsSelect(String fIsSelect) {

        this.fIsSelect = fIsSelect;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getFSeriesCode() {
        return fSeriesCode;
    }

    public void setFSeriesCode(String fSeriesCode) {
        this.fSeriesCode = fSeriesCode;
    }

    public String getFDisplay() {
        return fDisplay;
    }

    public void setFDisplay(String fDisplay) {
        this.fDisplay = fDisplay;
    }

    public String getFSelectMatDetailID() {
        return fSelectMatDetailID;
    }

    public void setFSelectMatDetailID(String fSelectMatDetailID) {
        this.fSelectMatDetailID = fSelectMatDetailID;
    }

    public String getFNorms() {
        return fNorms;
    }

    public void setFNorms(String fNorms) {
        this.fNorms = fNorms;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getFSelectMatCollectID() {
        return fSelectMatCollectID;
    }

    public void setFSelectMatCollectID(String fSelectMatCollectID) {
        this.fSelectMatCollectID = fSelectMatCollectID;
    }

    public String getFPrice4() {
        return fPrice4;
    }

    public void setFPrice4(String fPrice4) {
        this.fPrice4 = fPrice4;
    }

    public String getFMatID() {
        return fMatID;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getfStyleName() {
        return fStyleName;
    }

    public void setfStyleName(String fStyleName) {
        this.fStyleName = fStyleName;
    }

    public String getfSpaceTemplateID() {
        return fSpaceTemplateID;
    }

    public void setfSpaceTemplateID(String fSpaceTemplateID) {
        this.fSpaceTemplateID = fSpaceTemplateID;
    }

    public String getfSpace() {
        return fSpace;
    }

    public void setfSpace(String fSpace) {
        this.fSpace = fSpace;
    }

    public String getfPosition() {
        return fPosition;
    }

    public void setfPosition(String fPosition) {
        this.fPosition = fPosition;
    }

    public String getfSpaceUrl() {
        return fSpaceUrl;
    }

    public void setfSpaceUrl(String fSpaceUrl) {
        this.fSpaceUrl = fSpaceUrl;
    }

    public String getfSaleOrderID() {
        return fSaleOrderID;
    }

    public void setfSaleOrderID(String fSaleOrderID) {
        this.fSaleOrderID = fSaleOrderID;
    }

    public String getfState() {
        return fState;
    }

    public void setfState(String fState) {
        this.fState = fState;
    }

    public String getfSeriesName() {
        return fSeriesName;
    }

    public void setfSeriesName(String fSeriesName) {
        this.fSeriesName = fSeriesName;
    }

    public String getfSeriesUrl() {
        return fSeriesUrl;
    }

    public void setfSeriesUrl(String fSeriesUrl) {
        this.fSeriesUrl = fSeriesUrl;
    }

    public String getfEvaluateStatus() {
        return fEvaluateStatus;
    }

    public void setfEvaluateStatus(String fEvaluateStatus) {
        this.fEvaluateStatus = fEvaluateStatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getfShopCityType() {
        return fShopCityType;
    }

    public void setfShopCityType(String fShopCityType) {
        this.fShopCityType = fShopCityType;
    }

    public String getfSeriesID() {
        return fSeriesID;
    }

    public void setfSeriesID(String fSeriesID) {
        this.fSeriesID = fSeriesID;
    }

    public String getfMatColor() {
        return fMatColor;
    }

    public void setfMatColor(String fMatColor) {
        this.fMatColor = fMatColor;
    }

    public String getfMatOldCode() {
        return fMatOldCode;
    }

    public void setfMatOldCode(String fMatOldCode) {
        this.fMatOldCode = fMatOldCode;
    }

    public String getfSupplierRelationName() {
        return fSupplierRelationName;
    }

    public void setfSupplierRelationName(String fSupplierRelationName) {
        this.fSupplierRelationName = fSupplierRelationName;
    }

    /**
     * Kept in memory and carried as the parcel's final byte; no other field or method in this
     * class reads it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private String fSupplierRelationID;
    private String fState;
    private String fSpace;
    private String fPosition;
    private String fSpaceUrl;
    private String fSaleOrderID;
    private String fStyleName;
    private String fSpaceTemplateID;
    /**
     * Distance and coordinates are kept as strings exactly as supplied; nothing here parses,
     * validates or recomputes them.
     */
    private String distance;
    private String lat;
    private String lng;
    private String fMatOldCode;
    private String fSupplierRelationName;
    private String fShopCityType;

    private String fSeriesName;
    private String fSeriesUrl;
    private boolean isChecked;  // 是否选中

    private String fMatName;
    private String fAmount;
    private String fQuantity;
    private String fUnitName1;
    private String fUnitName;
    /**
     * Prices stay strings; no numeric parsing or rounding happens in this class, so an empty or
     * malformed value passes through unchanged.
     */
    private String fPrice;
    private String fPrice1;
    private String fIsSelect;
    private String fMatCode;
    private String fSeriesCode;
    private String fDisplay;
    private String fSelectMatDetailID;
    private String fNorms;
    private String fUrl;
    private String fSelectMatCollectID;
    private String fPrice4;
    private String fMatID;
    private String fTitle;
    private String type;
    private String flag;
    private String fEvaluateStatus;
    private String fMatColor;
    private String fSeriesID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fMatName);
        dest.writeString(fMatColor);
        dest.writeString(fSpaceUrl);
        dest.writeString(fSeriesID);
        dest.writeString(fSelectMatCollectID);
        dest.writeString(fAmount);
        dest.writeString(fSupplierRelationID);
        dest.writeString(fUrl);
        dest.writeString(fPrice4);
        dest.writeString(fIsSelect);
        dest.writeString(fMatCode);
        dest.writeString(fPrice);
        dest.writeString(fDisplay);
        dest.writeString(fUnitName1);
        dest.writeString(fMatID);
        dest.writeString(type);
        dest.writeString(fTitle);
        dest.writeString(fSelectMatDetailID);
        dest.writeString(fQuantity);
        dest.writeString(fPrice1);
        dest.writeString(fSeriesCode);
        dest.writeString(fNorms);
        dest.writeString(fUnitName);
        dest.writeString(fSpace);
        dest.writeString(fPosition);
        dest.writeString(fSaleOrderID);
        dest.writeString(fState);
        dest.writeString(flag);
        dest.writeString(fSeriesUrl);
        dest.writeString(fSeriesName);
        dest.writeString(fEvaluateStatus);
        dest.writeString(distance);
        dest.writeString(fStyleName);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(fShopCityType);
        dest.writeString(fSpaceTemplateID);
        // Written last, so the reader must consume every string before calling readByte; if the
        // counts differ, the byte is taken from the wrong position in the parcel.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}

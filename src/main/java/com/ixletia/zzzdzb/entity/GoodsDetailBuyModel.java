/*
 * Carries one goods item's brand, description, code, color, name, price, quality, unit and picture
 * list, and is Parcelable so it can pass through an Intent or Bundle. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and the nested PicModel parcels
 * each picture's single URL the same way. There are no setters, so within the shown code only the
 * Parcel constructor fills the fields.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsDetailBuyModel implements Parcelable {

    private String fBrandName;
    private String fDesc;
    private String fMatCode;
    private String fMatColor;
    private String fMatName;
    private String fPrice;
    private String fQuality;
    private List<PicModel> picList;
    private String unit;

    public GoodsDetailBuyModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel stores no field names,
     * so swapping two reads silently swaps their values, and inserting one shifts every later
     * field.
     */
    protected GoodsDetailBuyModel(Parcel in) {
        fBrandName = in.readString();
        fDesc = in.readString();
        fMatCode = in.readString();
        fMatColor = in.readString();
        fMatName = in.readString();
        fPrice = in.readString();
        fQuality = in.readString();
        // Rebuilds each element with PicModel.CREATOR; a list written as null comes back as null,
        // not as an empty list.
        picList = in.createTypedArrayList(PicModel.CREATOR);
        unit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fBrandName);
        dest.writeString(fDesc);
        dest.writeString(fMatCode);
        dest.writeString(fMatColor);
        dest.writeString(fMatName);
        dest.writeString(fPrice);
        dest.writeString(fQuality);
        dest.writeTypedList(picList);
        dest.writeString(unit);
    }

    @Override
    public int describeContents() {
        // Zero because nothing written is a file descriptor.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<GoodsDetailBuyModel> CREATOR = new Creator<GoodsDetailBuyModel>() {
        @Override
        public GoodsDetailBuyModel createFromParcel(Parcel in) {
            return new GoodsDetailBuyModel(in);
        }

        @Override
        public GoodsDetailBuyModel[] newArray(int size) {
            return new GoodsDetailBuyModel[size];
        }
    };

    public String getFBrandName() {
        return fBrandName;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatColor() {
        return fMatColor;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFQuality() {
        return fQuality;
    }

    public List<PicModel> getPicList() {
        return picList;
    }

    public String getUnit() {
        return unit;
    }

    public String getfDesc() {
        return fDesc;
    }

    public static class PicModel implements Parcelable {

        private String fUrl;

        public PicModel() {
        }

        protected PicModel(Parcel in) {
            fUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public String getFUrl() {
            return fUrl;
        }
    }
}

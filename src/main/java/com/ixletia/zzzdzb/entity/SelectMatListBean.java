/*
 * Describes one selection case with area, house type, style, offer, remark, ids, a show flag, a
 * main picture and a picture list, and is Parcelable so it can pass between screens. It is also
 * the element type of lists in SeparateDesignDetailMoel and ShopDetailModel, neither of which is
 * Parcelable itself. The Parcel constructor mirrors writeToParcel field for field, and the nested
 * MainPicMapBean and PicsBean each parcel their single url the same way. There are no setters, so
 * an instance is not changed after construction.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectMatListBean implements Parcelable {

    private String fArea;
    private String fAreaName;
    private String fHouseType;
    private String fHouseTypeID;
    private String fOffer;
    private String fProjectID;
    private String fRemark;
    private String fSelectMatID;
    private String fStyle;
    private String fStyleID;
    /**
     * An int, not a boolean, parceled with writeInt and readInt; any value from the source is
     * kept, not only 0 and 1.
     */
    private int isShow;
    private MainPicMapBean mainPicMap;
    private String name;
    private List<PicsBean> pics;

    public SelectMatListBean() {
    }

    /**
     * Fourteen reads in the exact order of the fourteen writes below. A Parcel has no keys, so a
     * new field must be added at the same position in both places.
     */
    protected SelectMatListBean(Parcel in) {
        fArea = in.readString();
        fAreaName = in.readString();
        fHouseType = in.readString();
        fHouseTypeID = in.readString();
        fOffer = in.readString();
        fProjectID = in.readString();
        fRemark = in.readString();
        fSelectMatID = in.readString();
        fStyle = in.readString();
        fStyleID = in.readString();
        isShow = in.readInt();
        // writeParcelable stores the class name first, so the read needs a loader that can find
        // MainPicMapBean; a null mainPicMap is written as a null marker and reads back as null.
        mainPicMap = in.readParcelable(MainPicMapBean.class.getClassLoader());
        name = in.readString();
        // Rebuilds each picture with PicsBean.CREATOR; a null list round-trips as null.
        pics = in.createTypedArrayList(PicsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fArea);
        dest.writeString(fAreaName);
        dest.writeString(fHouseType);
        dest.writeString(fHouseTypeID);
        dest.writeString(fOffer);
        dest.writeString(fProjectID);
        dest.writeString(fRemark);
        dest.writeString(fSelectMatID);
        dest.writeString(fStyle);
        dest.writeString(fStyleID);
        dest.writeInt(isShow);
        // Passes flags on so the nested bean is written under the same flags as its parent.
        dest.writeParcelable(mainPicMap, flags);
        dest.writeString(name);
        dest.writeTypedList(pics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when unparceling, so it must stay public, static and called CREATOR.
     */
    public static final Creator<SelectMatListBean> CREATOR = new Creator<SelectMatListBean>() {
        @Override
        public SelectMatListBean createFromParcel(Parcel in) {
            return new SelectMatListBean(in);
        }

        @Override
        public SelectMatListBean[] newArray(int size) {
            return new SelectMatListBean[size];
        }
    };

    public String getFArea() {
        return fArea;
    }

    public String getFHouseTypeID() {
        return fHouseTypeID;
    }

    public String getFOffer() {
        return fOffer;
    }

    public String getFProjectID() {
        return fProjectID;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFSelectMatID() {
        return fSelectMatID;
    }

    public String getFStyleID() {
        return fStyleID;
    }

    public int getIsShow() {
        return isShow;
    }

    public MainPicMapBean getMainPicMap() {
        return mainPicMap;
    }

    public String getName() {
        return name;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public String getfAreaName() {
        return fAreaName;
    }

    public String getfHouseType() {
        return fHouseType;
    }

    public String getfStyle() {
        return fStyle;
    }

    /**
     * Element of pics: one url string, parceled alone.
     */
    public static class PicsBean implements Parcelable {

        private String url;

        public PicsBean() {
        }

        protected PicsBean(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PicsBean> CREATOR = new Creator<PicsBean>() {
            @Override
            public PicsBean createFromParcel(Parcel in) {
                return new PicsBean(in);
            }

            @Override
            public PicsBean[] newArray(int size) {
                return new PicsBean[size];
            }
        };

        public String getUrl() {
            return url;
        }
    }

    /**
     * Single main picture; unlike PicsBean, it is parceled with its class name as a Parcelable
     * rather than as a typed list entry.
     */
    public static class MainPicMapBean implements Parcelable {

        private String url;

        public MainPicMapBean() {
        }

        protected MainPicMapBean(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MainPicMapBean> CREATOR = new Creator<MainPicMapBean>() {
            @Override
            public MainPicMapBean createFromParcel(Parcel in) {
                return new MainPicMapBean(in);
            }

            @Override
            public MainPicMapBean[] newArray(int size) {
                return new MainPicMapBean[size];
            }
        };

        public String getUrl() {
            return url;
        }
    }
}

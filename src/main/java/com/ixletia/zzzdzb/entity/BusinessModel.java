/*
 * A business page with a title, url and shop city type, plus three lists: banner pictures, tab
 * entries named by fTabName, and pictures. Only PicsBean is Parcelable, so those picture rows can
 * go into an Intent or Bundle on their own. BannerPicsBean, ListBean and the model itself cannot
 * be parceled.
 */
package com.ixletia.zzzdzb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusinessModel {

    private List<BannerPicsBean> bannerPics;
    private String fShopCityType;
    private String fTitle;
    private String fUrl;
    private List<ListBean> list;
    private List<PicsBean> pics;

    public List<BannerPicsBean> getBannerPics() {
        return bannerPics;
    }

    public String getFShopCityType() {
        return fShopCityType;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFUrl() {
        return fUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    /**
     * A Parcelable with a single String field. The Parcel constructor reads fUrl the same way
     * writeToParcel writes it, so the two must change together if a field is added.
     */
    public static class PicsBean implements Parcelable {

        private String fUrl;

        public PicsBean() {
        }

        protected PicsBean(Parcel in) {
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

        public String getFUrl() {
            return fUrl;
        }
    }

    /**
     * Holds the same single fUrl field as PicsBean but is not Parcelable.
     */
    public static class BannerPicsBean {

        private String fUrl;

        public String getFUrl() {
            return fUrl;
        }
    }

    public static class ListBean {

        private String fTabName;

        public String getFTabName() {
            return fTabName;
        }
    }
}

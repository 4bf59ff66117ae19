/*
 * Two-level serializable tree: each TradingAreaModel holds a city's identifiers and a list of
 * ListBean entries, each with its own identifiers, a distance and coordinates. Both levels carry
 * an independent isChecked flag that starts false. Setting one level never changes the other, so
 * any rule tying a city's flag to its entries' flags has to be applied by the caller.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class TradingAreaModel implements Serializable {

    private String fCityName;
    private String fCityID;
    private String fCityCode;
    /**
     * Null until it is set or filled from input; getList returns this reference itself, so flags
     * changed on its entries are seen through this model.
     */
    private List<ListBean> list;
    private boolean isChecked;

    public String getFCityCode() {
        return fCityCode;
    }

    public String getFCityID() {
        return fCityID;
    }

    public String getFCityName() {
        return fCityName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFCityCode(String fCityCode) {
        this.fCityCode = fCityCode;
    }

    public void setFCityID(String fCityID) {
        this.fCityID = fCityID;
    }

    public void setFCityName(String fCityName) {
        this.fCityName = fCityName;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private boolean isChecked;
        private String fShopCityID;
        private String fShopCityName;
        private String fShopCityTypeName;
        /**
         * distance, lat and lng are strings, so callers must parse them before any numeric use; a
         * null or non-numeric value fails at that parse, not here.
         */
        private String distance;
        private String lat;
        private String lng;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getDistance() {
            return distance;
        }

        public String getFShopCityID() {
            return fShopCityID;
        }

        public String getFShopCityName() {
            return fShopCityName;
        }

        public String getFShopCityTypeName() {
            return fShopCityTypeName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFShopCityID(String fShopCityID) {
            this.fShopCityID = fShopCityID;
        }

        public void setFShopCityName(String fShopCityName) {
            this.fShopCityName = fShopCityName;
        }

        public void setFShopCityTypeName(String fShopCityTypeName) {
            this.fShopCityTypeName = fShopCityTypeName;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}

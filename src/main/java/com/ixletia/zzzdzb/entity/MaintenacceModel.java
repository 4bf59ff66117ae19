/*
 * Holds one record made of a finish date, a project code and name, two string fields twoYea and
 * fireYea, an int finish flag, a close flag and a list of OtherListBean entries. Each entry
 * carries its own begin and end days, receipt number, shop, image and category strings, an int
 * expiry flag and an int year. Both classes only store and return values through plain getters and
 * setters, with no validation or derived state. They implement Serializable so that a whole
 * instance, list included, can be written with Java serialization. That works only while the
 * list's runtime class and every element in it are serializable too.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so one is computed from the class shape; adding, removing or
 * retyping fields makes previously serialized instances fail to read back.
 */
public class MaintenacceModel implements Serializable{

    private String fFinishDate;
    private String fProjectCode;
    private String fProjectName;
    private String twoYea;
    private String fireYea;
    /**
     * Stored as an int rather than a boolean; a new instance starts at 0, and the setter accepts
     * any int, so callers decide which values mean finished.
     */
    private int isFinish;
    /**
     * Null until setOtherList is called; the getter returns the same list reference the setter
     * received, so changes made through either side are shared.
     */
    private List<OtherListBean> otherList;
    /**
     * Exposed as the bean property close through isClose and setClose, and false on a new
     * instance.
     */
    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public String getFFinishDate() {
        return fFinishDate;
    }

    public void setFFinishDate(String fFinishDate) {
        this.fFinishDate = fFinishDate;
    }

    public String getFProjectCode() {
        return fProjectCode;
    }

    public void setFProjectCode(String fProjectCode) {
        this.fProjectCode = fProjectCode;
    }

    public String getFProjectName() {
        return fProjectName;
    }

    public void setFProjectName(String fProjectName) {
        this.fProjectName = fProjectName;
    }

    public String getTwoYea() {
        return twoYea;
    }

    public void setTwoYea(String twoYea) {
        this.twoYea = twoYea;
    }

    public String getFireYea() {
        return fireYea;
    }

    public void setFireYea(String fireYea) {
        this.fireYea = fireYea;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public List<OtherListBean> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<OtherListBean> otherList) {
        this.otherList = otherList;
    }

    /**
     * Static nested, so it can be created and serialized without an outer MaintenacceModel; it
     * needs its own Serializable marker because every object in the serialized graph must carry
     * one.
     */
    public static class OtherListBean implements Serializable {
        private String beginDay;
        private String endDay;
        private String fReceiptNo;
        private String fShopName;
        /**
         * Like isFinish, an int with default 0 whose meaning is left to the code that sets and
         * reads it.
         */
        private int isExpire;
        private String pic;
        private String relationName;

        public String getRelationPic() {
            return relationPic;
        }

        public void setRelationPic(String relationPic) {
            this.relationPic = relationPic;
        }

        /**
         * Declared after its own accessors; where a field appears in the source does not affect
         * the getters, setters or default serialization, which matches fields by name.
         */
        private String relationPic;
        private String shopCityName;
        private String shopCityPic;
        private String shopMainPic;
        private String typeCategory;
        private String typeCategoryCode;
        private String typeCategoryID;
        /**
         * Primitive int, so a year that was never set reads back as 0 rather than null.
         */
        private int year;

        public String getBeginDay() {
            return beginDay;
        }

        public void setBeginDay(String beginDay) {
            this.beginDay = beginDay;
        }

        public String getEndDay() {
            return endDay;
        }

        public void setEndDay(String endDay) {
            this.endDay = endDay;
        }

        public String getFReceiptNo() {
            return fReceiptNo;
        }

        public void setFReceiptNo(String fReceiptNo) {
            this.fReceiptNo = fReceiptNo;
        }

        public String getFShopName() {
            return fShopName;
        }

        public void setFShopName(String fShopName) {
            this.fShopName = fShopName;
        }

        public int getIsExpire() {
            return isExpire;
        }

        public void setIsExpire(int isExpire) {
            this.isExpire = isExpire;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getShopCityName() {
            return shopCityName;
        }

        public void setShopCityName(String shopCityName) {
            this.shopCityName = shopCityName;
        }

        public String getShopCityPic() {
            return shopCityPic;
        }

        public void setShopCityPic(String shopCityPic) {
            this.shopCityPic = shopCityPic;
        }

        public String getShopMainPic() {
            return shopMainPic;
        }

        public void setShopMainPic(String shopMainPic) {
            this.shopMainPic = shopMainPic;
        }

        public String getTypeCategory() {
            return typeCategory;
        }

        public void setTypeCategory(String typeCategory) {
            this.typeCategory = typeCategory;
        }

        public String getTypeCategoryCode() {
            return typeCategoryCode;
        }

        public void setTypeCategoryCode(String typeCategoryCode) {
            this.typeCategoryCode = typeCategoryCode;
        }

        public String getTypeCategoryID() {
            return typeCategoryID;
        }

        public void setTypeCategoryID(String typeCategoryID) {
            this.typeCategoryID = typeCategoryID;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}

/*
 * Holds a nested data tree: a top record with a list of SwitchBean entries, each of which carries
 * its own list of ListBean rows. All values, including amounts and prices, are kept as strings, so
 * any arithmetic or comparison needs parsing by the caller, and keys absent from the input leave
 * their fields null. Gson's @SerializedName maps the JSON key "switch" onto switchX, because
 * switch is a Java keyword and cannot be a field name; the other fields take their JSON keys from
 * their exact field names. Every level implements Serializable so the whole tree can go through
 * Java serialization.
 */
package com.ixletia.zzzdzb.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SwitchCollectTopModel implements Serializable {

    /**
     * The annotation is what binds the reserved JSON key; renaming switchX is harmless, but
     * without the annotation Gson would look for a "switchX" key and leave this list null.
     */
    @SerializedName("switch")
    private List<SwitchBean> switchX;
    /**
     * Under Gson's default naming these keys are case-sensitive, so fMatID is filled only from a
     * key spelled exactly fMatID.
     */
    private String fMatID;
    private String fUrl;
    private String fTitle;
    private String fAmount;
    private String type;

    public String getFAmount() {
        return fAmount;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFUrl() {
        return fUrl;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * every holder of this model; it is null when the input had no switch key.
     */
    public List<SwitchBean> getSwitchX() {
        return switchX;
    }

    public String getType() {
        return type;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setSwitchX(List<SwitchBean> switchX) {
        this.switchX = switchX;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One entry of the switch list; its fAmount is separate from the top-level fAmount and from
     * each ListBean's fAmount, and the code keeps no sum or link among them.
     */
    public static class SwitchBean implements Serializable {

        private String flag;
        private String fAmount;
        private String fMatColor;
        private String fMatOldCode;
        private String fQuality;
        private String fSelectMatDetailID;
        private String fSeriesID;
        private String fState;
        private String fSupplierRelationID;
        private String fSupplierRelationName;
        private String fUnitName;
        private String fUrl;
        private String fSaleOrderID;
        /**
         * Java serialization of a SwitchBean also writes this list, so it succeeds only if the
         * List implementation and every element in it are serializable; ListBean itself implements
         * Serializable.
         */
        private List<ListBean> list;
        private String fPrice2;
        private String fPrice3;
        private String fIsElited;
        private String fEvaluateStatus;

        public String getFAmount() {
            return fAmount;
        }

        public String getFEvaluateStatus() {
            return fEvaluateStatus;
        }

        public String getFIsElited() {
            return fIsElited;
        }

        public String getFMatColor() {
            return fMatColor;
        }

        public String getFMatOldCode() {
            return fMatOldCode;
        }

        public String getFPrice2() {
            return fPrice2;
        }

        public String getFPrice3() {
            return fPrice3;
        }

        public String getFQuality() {
            return fQuality;
        }

        public String getFSaleOrderID() {
            return fSaleOrderID;
        }

        public String getFSelectMatDetailID() {
            return fSelectMatDetailID;
        }

        public String getFSeriesID() {
            return fSeriesID;
        }

        public String getFState() {
            return fState;
        }

        public String getFSupplierRelationID() {
            return fSupplierRelationID;
        }

        public String getFSupplierRelationName() {
            return fSupplierRelationName;
        }

        public String getFUnitName() {
            return fUnitName;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Null when the input omitted the list, so callers iterating it need a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public void setFEvaluateStatus(String fEvaluateStatus) {
            this.fEvaluateStatus = fEvaluateStatus;
        }

        public void setFIsElited(String fIsElited) {
            this.fIsElited = fIsElited;
        }

        public void setFMatColor(String fMatColor) {
            this.fMatColor = fMatColor;
        }

        public void setFMatOldCode(String fMatOldCode) {
            this.fMatOldCode = fMatOldCode;
        }

        public void setFPrice2(String fPrice2) {
            this.fPrice2 = fPrice2;
        }

        public void setFPrice3(String fPrice3) {
            this.fPrice3 = fPrice3;
        }

        public void setFQuality(String fQuality) {
            this.fQuality = fQuality;
        }

        public void setFSaleOrderID(String fSaleOrderID) {
            this.fSaleOrderID = fSaleOrderID;
        }

        public void setFSelectMatDetailID(String fSelectMatDetailID) {
            this.fSelectMatDetailID = fSelectMatDetailID;
        }

        public void setFSeriesID(String fSeriesID) {
            this.fSeriesID = fSeriesID;
        }

        public void setFState(String fState) {
            this.fState = fState;
        }

        public void setFSupplierRelationID(String fSupplierRelationID) {
            this.fSupplierRelationID = fSupplierRelationID;
        }

        public void setFSupplierRelationName(String fSupplierRelationName) {
            this.fSupplierRelationName = fSupplierRelationName;
        }

        public void setFUnitName(String fUnitName) {
            this.fUnitName = fUnitName;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of a SwitchBean's list, holding position, price, quantity and amount as
         * independent strings; fAmount is stored as given and is never computed from fPrice and
         * fQuantity here.
         */
        public static class ListBean implements Serializable {

            private String fPosition;
            private String fPrice;
            private String fQuantity;
            private String fAmount;

            public String getFAmount() {
                return fAmount;
            }

            public String getFPosition() {
                return fPosition;
            }

            public String getFPrice() {
                return fPrice;
            }

            public String getFQuantity() {
                return fQuantity;
            }

            public void setFAmount(String fAmount) {
                this.fAmount = fAmount;
            }

            public void setFPosition(String fPosition) {
                this.fPosition = fPosition;
            }

            public void setFPrice(String fPrice) {
                this.fPrice = fPrice;
            }

            public void setFQuantity(String fQuantity) {
                this.fQuantity = fQuantity;
            }
        }
    }
}

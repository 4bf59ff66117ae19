/*
 * Holds the detail of one order as a three-level tree: order-level fields, a list of ListBeanX
 * groups, and inside each group a list of ListBean line items. Every level implements
 * Serializable, so the whole tree can go through Java serialization as one object. That works only
 * if the List instances stored in it are themselves of a serializable class. Almost every value is
 * kept as text, so callers must parse amounts and counts before doing arithmetic. The two discount
 * figures are the exception: they are doubles. The only logic is in getFSupplierRelationName,
 * which falls back to the shop name.
 */
package com.ixletia.zzzdzb.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel implements Serializable {

    /**
     * The two double fields default to 0.0 when never set, whereas the String fields below stay
     * null, so a missing discount reads as zero rather than absent.
     */
    private double fDiscountAmount;//优惠活动减免金额
    private double fShopCouponAmount;//优惠活动代金券使用金额

    private String flag;
    private String fSaleOrderID;
    private String fDate;
    private String fCustomerName;
    private String fReceiptPsn;
    private String fReceiptPhone;
    private String fReceiptAddr;
    private String fState;
    private String fTypeCategory;
    private String fDiscount;
    /**
     * The order total is held as a String; nothing here checks that it parses as a number.
     */
    private String fAmount;
    private String fBalanceAmount;//已付金额
    private String num;
    private String fUrl;
    private String fShopCityType;
    private String fShopCityName;
    private String fReceiptNo;
    private String fFreight;
    private String fCouponName;
    private String fSupplierRelationID;
    private String fSupplierRelationName;

    /**
     * Declared apart from the other String fields; field position has no effect on behaviour.
     */
    private String fShopID;

    public String getfShopID() {
        return fShopID;
    }

    public void setfShopID(String fShopID) {
        this.fShopID = fShopID;
    }

    public String getfDiscount() {
        return fDiscount;
    }

    public void setfDiscount(String fDiscount) {
        this.fDiscount = fDiscount;
    }

    /**
     * Groups of line items for this order; stays null until setList is called, so callers
     * iterating it must handle null.
     */
    private List<ListBeanX> list;

    public String getFEvaluateStatus() {
        return fEvaluateStatus;
    }

    public void setFEvaluateStatus(String fEvaluateStatus) {
        this.fEvaluateStatus = fEvaluateStatus;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they appear in the
     * class body.
     */
    private String fEvaluateStatus;

    public String getFCouponName() {
        return fCouponName;
    }

    public void setFCouponName(String fCouponName) {
        this.fCouponName = fCouponName;
    }

    public String getFAmount() {
        return fAmount;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public String getFBalanceAmount() {
        return fBalanceAmount;
    }

    public void setFBalanceAmount(String fBalanceAmount) {
        this.fBalanceAmount = fBalanceAmount;
    }

    public String getFSupplierRelationID() {
        return fSupplierRelationID;
    }

    public void setFSupplierRelationID(String fSupplierRelationID) {
        this.fSupplierRelationID = fSupplierRelationID;
    }

    /**
     * Returns the supplier name, but when it is null or empty (TextUtils.isEmpty) it first copies
     * fShopName into the field. For example, with the supplier name "" and the shop name "A", the
     * call returns "A" and the field stays "A" afterwards. After that copy, a later setFShopName
     * no longer changes what this getter returns. If fShopName is also null, the result is null.
     */
    public String getFSupplierRelationName() {
        if (TextUtils.isEmpty(fSupplierRelationName)) {
            fSupplierRelationName = fShopName;
        }
        return fSupplierRelationName;
    }

    public void setFSupplierRelationName(String fSupplierRelationName) {
        this.fSupplierRelationName = fSupplierRelationName;
    }

    public String getFShopName() {
        return fShopName;
    }

    public void setFShopName(String fShopName) {
        this.fShopName = fShopName;
    }

    /**
     * Besides its own getter, this field is the fallback source read by getFSupplierRelationName.
     */
    private String fShopName;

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

    public String getFDate() {
        return fDate;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public String getFCustomerName() {
        return fCustomerName;
    }

    public void setFCustomerName(String fCustomerName) {
        this.fCustomerName = fCustomerName;
    }

    public String getFReceiptPsn() {
        return fReceiptPsn;
    }

    public void setFReceiptPsn(String fReceiptPsn) {
        this.fReceiptPsn = fReceiptPsn;
    }

    public String getFReceiptPhone() {
        return fReceiptPhone;
    }

    public void setFReceiptPhone(String fReceiptPhone) {
        this.fReceiptPhone = fReceiptPhone;
    }

    public String getFReceiptAddr() {
        return fReceiptAddr;
    }

    public void setFReceiptAddr(String fReceiptAddr) {
        this.fReceiptAddr = fReceiptAddr;
    }

    public String getFState() {
        return fState;
    }

    public void setFState(String fState) {
        this.fState = fState;
    }

    public String getFTypeCategory() {
        return fTypeCategory;
    }

    public void setFTypeCategory(String fTypeCategory) {
        this.fTypeCategory = fTypeCategory;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }


    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public String getFShopCityType() {
        return fShopCityType;
    }

    public void setFShopCityType(String fShopCityType) {
        this.fShopCityType = fShopCityType;
    }

    public String getFShopCityName() {
        return fShopCityName;
    }

    public void setFShopCityName(String fShopCityName) {
        this.fShopCityName = fShopCityName;
    }

    public String getFReceiptNo() {
        return fReceiptNo;
    }

    public void setFReceiptNo(String fReceiptNo) {
        this.fReceiptNo = fReceiptNo;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this model.
     */
    public List<ListBeanX> getList() {
        return list;
    }

    public String getFFreight() {
        return fFreight;
    }

    public void setFFreight(String fFreight) {
        this.fFreight = fFreight;
    }

    /**
     * Stores the given reference as is; a null argument makes getList return null.
     */
    public void setList(List<ListBeanX> list) {
        this.list = list;
    }


    public double getfDiscountAmount() {
        return fDiscountAmount;
    }

    public void setfDiscountAmount(double fDiscountAmount) {
        this.fDiscountAmount = fDiscountAmount;
    }

    /**
     * Unlike getfDiscountAmount above, this accessor uses a capital F, so callers must match each
     * name exactly.
     */
    public double getFShopCouponAmount() {
        return fShopCouponAmount;
    }

    public void setFShopCouponAmount(double fShopCouponAmount) {
        this.fShopCouponAmount = fShopCouponAmount;
    }

    /**
     * One group inside the order, with a series id and name, the group amount and count as text,
     * and its own line items. Because it is a static nested class, an instance holds no reference
     * to an outer OrderDetailModel, so it can be built or serialized on its own.
     */
    public static class ListBeanX implements Serializable {

        private String fSeriesName;
        private String fSeriesID;
        /**
         * Group-level amount, stored as given; this class does not sum it from the line items.
         */
        private String fAmount;
        private String num;
        /**
         * Line items of this group; null until setList is called.
         */
        private List<ListBean> list;

        public String getFSeriesName() {
            return fSeriesName;
        }

        public void setFSeriesName(String fSeriesName) {
            this.fSeriesName = fSeriesName;
        }

        public String getFSeriesID() {
            return fSeriesID;
        }

        public void setFSeriesID(String fSeriesID) {
            this.fSeriesID = fSeriesID;
        }

        public String getFAmount() {
            return fAmount;
        }

        public void setFAmount(String fAmount) {
            this.fAmount = fAmount;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A single line item. Price, quantity and amount are all Strings stored as given; nothing
         * here computes or compares amount against price times quantity.
         */
        public static class ListBean implements Serializable {

            private String fSaleOrderDetailID;
            private String fPrice;
            private String fQuantity;
            private String fAmount;
            private String fSpace;
            private String fUrl;
            private String fMatName;
            private String fNorms;
            private String fUnitName;

            public String getFSaleOrderDetailID() {
                return fSaleOrderDetailID;
            }

            public void setFSaleOrderDetailID(String fSaleOrderDetailID) {
                this.fSaleOrderDetailID = fSaleOrderDetailID;
            }

            public String getFPrice() {
                return fPrice;
            }

            public void setFPrice(String fPrice) {
                this.fPrice = fPrice;
            }

            public String getFQuantity() {
                return fQuantity;
            }

            public void setFQuantity(String fQuantity) {
                this.fQuantity = fQuantity;
            }

            public String getFAmount() {
                return fAmount;
            }

            public void setFAmount(String fAmount) {
                this.fAmount = fAmount;
            }

            /**
             * This pair uses a lower-case f after get/set, unlike the other accessors in this
             * class.
             */
            public String getfSpace() {
                return fSpace;
            }

            public void setfSpace(String fSpace) {
                this.fSpace = fSpace;
            }

            public String getFUrl() {
                return fUrl;
            }

            public void setFUrl(String fUrl) {
                this.fUrl = fUrl;
            }

            public String getFMatName() {
                return fMatName;
            }

            public void setFMatName(String fMatName) {
                this.fMatName = fMatName;
            }

            public String getFNorms() {
                return fNorms;
            }

            public void setFNorms(String fNorms) {
                this.fNorms = fNorms;
            }

            public String getFUnitName() {
                return fUnitName;
            }

            public void setFUnitName(String fUnitName) {
                this.fUnitName = fUnitName;
            }
        }
    }
}

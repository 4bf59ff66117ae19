/*
 * Holds one goods record as plain String properties plus two lists of picture entries, each made
 * of a thumbnail URL, a title and a URL. Every value, including those named for price, quantity
 * and amount, stays a String: the class does no parsing, checking or arithmetic, so callers
 * convert and validate. Setters store the given reference and getters return it without copying,
 * so a list changed after setList or setAuxiliaryPic is changed here too. Implementing
 * Serializable lets an instance be written with Java serialization, provided the list
 * implementations and their items are serializable as well.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailModel implements Serializable {

    private String fAmount;
    private String fIsCollect;
    private String fMatAllName;
    private String fMatCode;
    private String fMatDesigner;
    private String fMatID;
    private String fMatName;
    private String fNorms;
    /**
     * fPrice, fPrice3 and fPrice4 are three independent Strings; nothing here relates, orders or
     * derives one from another.
     */
    private String fPrice;
    private String fPrice3;
    private String fPrice4;
    private String fQuantity;
    private String fRemark;
    private String fUnit;
    private String fUnitName;
    private String fUrl;
    /**
     * Null until setAuxiliaryPic is called, since no field is initialised; callers that iterate it
     * must check for null first.
     */
    private List<AuxiliaryPicBean> auxiliaryPic;
    /**
     * Also null until setList runs. Its items are GoodsDetailModel.ListBean, not the
     * AuxiliaryPicBean type of the list above, even though both carry the same three fields.
     */
    private List<ListBean> list;

    public List<AuxiliaryPicBean> getAuxiliaryPic() {
        return auxiliaryPic;
    }

    public String getFAmount() {
        return fAmount;
    }

    public String getFIsCollect() {
        return fIsCollect;
    }

    public String getFMatAllName() {
        return fMatAllName;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public String getFMatDesigner() {
        return fMatDesigner;
    }

    public String getFMatID() {
        return fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public String getFNorms() {
        return fNorms;
    }

    public String getFPrice() {
        return fPrice;
    }

    public String getFPrice3() {
        return fPrice3;
    }

    public String getFPrice4() {
        return fPrice4;
    }

    public String getFQuantity() {
        return fQuantity;
    }

    public String getFRemark() {
        return fRemark;
    }

    public String getFUnit() {
        return fUnit;
    }

    public String getFUnitName() {
        return fUnitName;
    }

    public String getFUrl() {
        return fUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setAuxiliaryPic(List<AuxiliaryPicBean> auxiliaryPic) {
        this.auxiliaryPic = auxiliaryPic;
    }

    public void setFAmount(String fAmount) {
        this.fAmount = fAmount;
    }

    public void setFIsCollect(String fIsCollect) {
        this.fIsCollect = fIsCollect;
    }

    public void setFMatAllName(String fMatAllName) {
        this.fMatAllName = fMatAllName;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public void setFMatDesigner(String fMatDesigner) {
        this.fMatDesigner = fMatDesigner;
    }

    public void setFMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public void setFNorms(String fNorms) {
        this.fNorms = fNorms;
    }

    public void setFPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public void setFPrice3(String fPrice3) {
        this.fPrice3 = fPrice3;
    }

    public void setFPrice4(String fPrice4) {
        this.fPrice4 = fPrice4;
    }

    public void setFQuantity(String fQuantity) {
        this.fQuantity = fQuantity;
    }

    public void setFRemark(String fRemark) {
        this.fRemark = fRemark;
    }

    public void setFUnit(String fUnit) {
        this.fUnit = fUnit;
    }

    public void setFUnitName(String fUnitName) {
        this.fUnitName = fUnitName;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Nested static, so it needs no enclosing instance. It has the same fields and accessors as
     * ListBean below, yet the two are unrelated types: a List<AuxiliaryPicBean> cannot be passed
     * to setList, and converting means copying each field.
     */
    public static class AuxiliaryPicBean implements Serializable {

        private String fThumbnailUrl;
        private String fTitle;
        private String fUrl;

        public String getFThumbnailUrl() {
            return fThumbnailUrl;
        }

        public String getFTitle() {
            return fTitle;
        }

        public String getFUrl() {
            return fUrl;
        }

        public void setFThumbnailUrl(String fThumbnailUrl) {
            this.fThumbnailUrl = fThumbnailUrl;
        }

        public void setFTitle(String fTitle) {
            this.fTitle = fTitle;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
    /**
     * Shares its simple name with nested ListBean classes of other models in this package, so code
     * that uses several of them must write the outer class name, e.g. GoodsDetailModel.ListBean.
     */
    public static class ListBean implements Serializable {

        private String fThumbnailUrl;
        private String fTitle;
        private String fUrl;

        public String getFThumbnailUrl() {
            return fThumbnailUrl;
        }

        public String getFTitle() {
            return fTitle;
        }

        public String getFUrl() {
            return fUrl;
        }

        public void setFThumbnailUrl(String fThumbnailUrl) {
            this.fThumbnailUrl = fThumbnailUrl;
        }

        public void setFTitle(String fTitle) {
            this.fTitle = fTitle;
        }

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

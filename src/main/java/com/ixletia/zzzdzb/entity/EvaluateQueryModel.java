/*
 * Builds an evaluation request. Callers set the anonymity marker, rating text, order ID and user
 * ID, then attach PicBean picture URLs and RateBean pairs of item ID and score ID. The class and
 * its nested beans have only setters, so values can be put in but no code here reads them back.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class EvaluateQueryModel {

    /**
     * The anonymity marker is a string rather than a boolean.
     */
    private String fIsAnonymus;
    private String fRateContent;
    private String fSaleOrderID;
    private String fUserID;
    private List<PicBean> picList;
    private List<RateBean> rateList;

    /**
     * Keeps the caller's list by reference, so pictures added to it afterwards are also part of
     * the request.
     */
    public void setPicList(List<PicBean> picList) {
        this.picList = picList;
    }

    public void setRateList(List<RateBean> rateList) {
        this.rateList = rateList;
    }

    public void setfIsAnonymus(String fIsAnonymus) {
        this.fIsAnonymus = fIsAnonymus;
    }

    public void setfRateContent(String fRateContent) {
        this.fRateContent = fRateContent;
    }

    public void setfSaleOrderID(String fSaleOrderID) {
        this.fSaleOrderID = fSaleOrderID;
    }

    public void setfUserID(String fUserID) {
        this.fUserID = fUserID;
    }

    public static class PicBean {

        private String fUrl;

        public void setfUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }

    /**
     * Pairs one rating item ID with a score ID, and both are set separately.
     */
    public static class RateBean {

        private String fEvaluateRateItemID;
        private String fEvaluateRateScoreID;

        public void setfEvaluateRateItemID(String fEvaluateRateItemID) {
            this.fEvaluateRateItemID = fEvaluateRateItemID;
        }

        public void setfEvaluateRateScoreID(String fEvaluateRateScoreID) {
            this.fEvaluateRateScoreID = fEvaluateRateScoreID;
        }
    }
}

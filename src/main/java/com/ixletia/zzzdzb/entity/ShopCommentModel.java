/*
 * Holds one comment's text, score, picture URL, user number and picture list, all read-only with
 * no setters.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ShopCommentModel {

    private String fRateContent;
    private String fScore;
    private String fUrl;
    private String fUserNo;
    private List<PicsBean> pics;

    public String getFRateContent() {
        return fRateContent;
    }

    public String getFScore() {
        return fScore;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFUserNo() {
        return fUserNo;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    /**
     * Element of pics: one URL string; unlike the bean of the same name in SelectMatListBean, it
     * is not Parcelable.
     */
    public static class PicsBean {

        private String fUrl;

        public String getFUrl() {
            return fUrl;
        }
    }
}

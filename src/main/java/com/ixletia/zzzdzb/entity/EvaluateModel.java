/*
 * Holds an evaluation as read back: the rating text, a list of EvaluateBean scores (each with a
 * score, score title and title) and a list of picture URLs, all read only.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class EvaluateModel {

    private List<EvaluateBean> evaluate;
    private String fRateContent;
    private List<PicsBean> pics;

    public List<EvaluateBean> getEvaluate() {
        return evaluate;
    }

    public String getFRateContent() {
        return fRateContent;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {

        private String fUrl;

        public String getFUrl() {
            return fUrl;
        }
    }

    public static class EvaluateBean {

        /**
         * The score is a string, so numeric use means parsing it first.
         */
        private String fScore;
        private String fScoreTitle;
        private String fTitle;

        public String getFScore() {
            return fScore;
        }

        public String getFScoreTitle() {
            return fScoreTitle;
        }

        public String getFTitle() {
            return fTitle;
        }
    }
}

/*
 * A three-level breakdown under a top amount, value and url. ListBeanXX sections have a title,
 * type and amount; each holds ListBeanX groups keyed by fSelectMatDetailID; and each group holds
 * ListBean rows of position and amount. Every amount is a String, so any arithmetic on them needs
 * parsing first.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class BuildingSwitchDetailModel {

    private String fAmount;
    private String fUrl;
    private String fValue;
    private List<ListBeanXX> list;

    public String getFAmount() {
        return fAmount;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getFValue() {
        return fValue;
    }

    public List<ListBeanXX> getList() {
        return list;
    }

    public static class ListBeanXX {

        /**
         * Whether this section is closed. It is false on a new instance and changes only through
         * setClose.
         */
        private boolean isClose;
        private String fAmount;
        /**
         * Both the section and each ListBeanX group carry their own fSelectMatDetailID, read
         * through getfSelectMatDetailID and getFSelectMatDetailID respectively.
         */
        private String fSelectMatDetailID;
        private String fTitle;
        private String fUrl;
        private List<ListBeanX> list;
        private String type;

        public String getFAmount() {
            return fAmount;
        }

        public String getFTitle() {
            return fTitle;
        }

        public String getFUrl() {
            return fUrl;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public String getfSelectMatDetailID() {
            return fSelectMatDetailID;
        }

        public boolean isClose() {
            return isClose;
        }

        public void setClose(boolean close) {
            isClose = close;
        }

        public static class ListBeanX {

            private String fSelectMatDetailID;
            private List<ListBean> list;

            public String getFSelectMatDetailID() {
                return fSelectMatDetailID;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A leaf row holding a position and its amount, both read-only here.
             */
            public static class ListBean {

                private String fAmount;
                private String fPosition;

                public String getFAmount() {
                    return fAmount;
                }

                public String getFPosition() {
                    return fPosition;
                }
            }
        }
    }
}

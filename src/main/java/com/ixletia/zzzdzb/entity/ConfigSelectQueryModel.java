/*
 * Carries a query about a selected design space: the space id, its pictures by url, and, for each
 * material in vos, the detail id, the material id and its related materials in rels. Every class
 * here has setters and no getters, so values are put in and never read back through these classes.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ConfigSelectQueryModel {

    private String fDesign1SpaceID;
    private List<PicsBean> pics;
    private List<VosBean> vos;

    public void setFDesign1SpaceID(String fDesign1SpaceID) {
        this.fDesign1SpaceID = fDesign1SpaceID;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public void setVos(List<VosBean> vos) {
        this.vos = vos;
    }

    /**
     * One chosen material. Its rels list names related materials only by their material ids.
     */
    public static class VosBean {

        private String fDesign1DetailID;
        private String fMatID;
        private List<RelsBean> rels;

        public void setFDesign1DetailID(String fDesign1DetailID) {
            this.fDesign1DetailID = fDesign1DetailID;
        }

        public void setFMatID(String fMatID) {
            this.fMatID = fMatID;
        }

        public void setRels(List<RelsBean> rels) {
            this.rels = rels;
        }

        /**
         * One related material, given by its material id alone.
         */
        public static class RelsBean {

            private String fMatID;

            public void setFMatID(String fMatID) {
                this.fMatID = fMatID;
            }
        }
    }

    public static class PicsBean {

        private String fUrl;

        public void setFUrl(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

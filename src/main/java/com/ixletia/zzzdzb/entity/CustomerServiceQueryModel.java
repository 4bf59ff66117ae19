package com.ixletia.zzzdzb.entity;

import java.util.List;

/**
 * Body of an after-sale service request: the problem type, the description, the user and the
 * uploaded pictures.
 */
public class CustomerServiceQueryModel {

    private String typeId;
    private String description;
    private String fUserID;
    private List<PicsBean> pics;

    public CustomerServiceQueryModel(String typeId, String description, String fUserID, List<PicsBean> pics) {
        this.typeId = typeId;
        this.description = description;
        this.fUserID = fUserID;
        this.pics = pics;
    }

    public static class PicsBean {

        private String fUrl;

        public PicsBean(String fUrl) {
            this.fUrl = fUrl;
        }
    }
}

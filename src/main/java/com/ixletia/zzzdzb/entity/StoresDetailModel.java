/*
 * Holds a shop's name, its type name and a list of staff entries, each with a name, a phone and a
 * URL. There are no setters, so the values can only arrive by reflection, as from a JSON parser,
 * and any field left unset reads as null.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class StoresDetailModel {

    private String fShopName;
    private String fShopTypeName;
    private List<ListBean> list;

    public String getFShopName() {
        return fShopName;
    }

    public String getFShopTypeName() {
        return fShopTypeName;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fEmployName;
        private String fPhone;
        private String fUrl;

        public String getFEmployName() {
            return fEmployName;
        }

        public String getFUrl() {
            return fUrl;
        }

        public String getfPhone() {
            return fPhone;
        }
    }
}

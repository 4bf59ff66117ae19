/*
 * An order confirmation result: a list of rows, each with a supplier name, an amount and matNum.
 * All of them are Strings and read-only here.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ConfirmOrderResultModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fAmount;
        private String fSupplierRelationName;
        private String matNum;

        public String getFAmount() {
            return fAmount;
        }

        public String getFSupplierRelationName() {
            return fSupplierRelationName;
        }

        public String getMatNum() {
            return matNum;
        }
    }
}

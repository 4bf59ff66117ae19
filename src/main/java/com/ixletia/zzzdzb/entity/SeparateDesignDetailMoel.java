/*
 * Wraps one list of SelectMatListBean entries, which stays null until filled from outside.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class SeparateDesignDetailMoel {

    private List<SelectMatListBean> selectMatList;

    public List<SelectMatListBean> getSelectMatList() {
        return selectMatList;
    }
}

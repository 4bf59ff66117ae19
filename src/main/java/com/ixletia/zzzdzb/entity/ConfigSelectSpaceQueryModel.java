/*
 * Holds only a list of VosBean set through setVos; nothing in this class reads it back.
 */
package com.ixletia.zzzdzb.entity;

import java.util.ArrayList;

public class ConfigSelectSpaceQueryModel {

    private ArrayList<VosBean> vos;

    public void setVos(ArrayList<VosBean> vos) {
        this.vos = vos;
    }
}

/*
 * Holds one read-only amount string, null until filled from outside.
 */
package com.ixletia.zzzdzb.entity;

public class MatSwitchDetailModel {

    private String fAmount;

    public String getFAmount() {
        return fAmount;
    }
}

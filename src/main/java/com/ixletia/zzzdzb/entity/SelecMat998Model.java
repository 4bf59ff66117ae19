/*
 * Read-only amount and area strings, null until filled from outside.
 */
package com.ixletia.zzzdzb.entity;

public class SelecMat998Model {

    private String fAmount;
    private String fArea;

    public String getFAmount() {
        return fAmount;
    }

    public String getFArea() {
        return fArea;
    }
}

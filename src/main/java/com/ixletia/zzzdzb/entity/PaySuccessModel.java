/*
 * Carries the single id field fReceiptPayID and has no other state.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class PaySuccessModel implements Serializable{

    private String fReceiptPayID;

    public String getFReceiptPayID() {
        return fReceiptPayID;
    }

    public void setFReceiptPayID(String fReceiptPayID) {
        this.fReceiptPayID = fReceiptPayID;
    }
}

/*
 * Carries one evaluation option as four String fields: an id, a code, a value and fIsMian. It has
 * no logic, and it implements Serializable so it can go through Java serialization.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class OrderEvaluateModel implements Serializable{

    private String fID;
    private String fCode;
    private String fValue;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    private String fIsMian;

    public String getFID() {
        return fID;
    }

    public void setFID(String fID) {
        this.fID = fID;
    }

    public String getFCode() {
        return fCode;
    }

    public void setFCode(String fCode) {
        this.fCode = fCode;
    }

    public String getFValue() {
        return fValue;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }

    public String getFIsMian() {
        return fIsMian;
    }

    public void setFIsMian(String fIsMian) {
        this.fIsMian = fIsMian;
    }
}

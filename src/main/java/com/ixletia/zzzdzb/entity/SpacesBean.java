/*
 * Serializable holder of one design space id, which has a setter but no getter.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class SpacesBean implements Serializable {

    private String fDesign1SpaceID;

    public void setFDesign1SpaceID(String fDesign1SpaceID) {
        this.fDesign1SpaceID = fDesign1SpaceID;
    }
}

/*
 * One design space with an id and a name. fIsSelect is a String selection flag and the only field
 * with a setter.
 */
package com.ixletia.zzzdzb.entity;

public class ConfigurationSpaceModel {

    private String fDesign1SpaceID;
    private String fDesign1SpaceName;
    private String fIsSelect;

    public String getFDesign1SpaceID() {
        return fDesign1SpaceID;
    }

    public String getFDesign1SpaceName() {
        return fDesign1SpaceName;
    }

    public String getfIsSelect() {
        return fIsSelect;
    }

    public void setfIsSelect(String fIsSelect) {
        this.fIsSelect = fIsSelect;
    }
}

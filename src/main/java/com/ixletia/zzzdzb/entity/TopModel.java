package com.ixletia.zzzdzb.entity;

/**
 * One tab of a top filter row: the label shown and the type code it filters by.
 */
public class TopModel {

    private String title;
    private String type;
    private boolean isChecked;

    public TopModel(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

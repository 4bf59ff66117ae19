/*
 * Builds menu rows that are fixed after construction, through three constructors that all funnel
 * into the six-argument one.
 */
package com.ixletia.zzzdzb.entity;

/**
 * One row of the "mine" menu: id, title, optional sub title, icon, and which of the space above,
 * the divider and the hot icon are shown.
 */
public class MineImgTextModel {

    private int id;
    private String name;
    private String subName;
    private int imgResId;
    private boolean isViewSpaceVisible;
    private boolean isViewDiVisible;
    private boolean isIconVisible;

    /**
     * The only constructor that assigns fields. It leaves isIconVisible false, so rows made
     * through it or the five-argument overload report the icon flag as false.
     */
    public MineImgTextModel(int id, String name, String subName, int imgResId, boolean viewSpaceVisible,
                            boolean viewDiVisible) {
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.imgResId = imgResId;
        this.isViewSpaceVisible = viewSpaceVisible;
        this.isViewDiVisible = viewDiVisible;
    }

    /**
     * Delegates with a null subName, so getSubName returns null for rows built without a sub
     * title.
     */
    public MineImgTextModel(int id, String name, int imgResId, boolean viewSpaceVisible, boolean viewDiVisible) {
        this(id, name, null, imgResId, viewSpaceVisible, viewDiVisible);
    }

    public MineImgTextModel(int id, String name, int imgResId, boolean viewSpaceVisible, boolean viewDiVisible,
                            boolean iconVisible) {
        // Java requires delegation first, so the icon flag is set afterwards; for example (3,
        // name, res, true, false, true) yields a null subName, the space shown, the divider hidden
        // and the icon flag true.
        this(id, name, null, imgResId, viewSpaceVisible, viewDiVisible);
        this.isIconVisible = iconVisible;
    }

    public int getId() {
        return id;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public boolean isIconVisible() {
        return isIconVisible;
    }

    public boolean isViewDiVisible() {
        return isViewDiVisible;
    }

    public boolean isViewSpaceVisible() {
        return isViewSpaceVisible;
    }
}

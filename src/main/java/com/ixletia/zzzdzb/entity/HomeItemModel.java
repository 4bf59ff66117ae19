/*
 * Write-only holder of an id, name, content text and image resource id; it has setters but no
 * getters, so the shown code can only fill it.
 */
package com.ixletia.zzzdzb.entity;

public class HomeItemModel {

    private String content;
    private int id;
    private int imgResId;
    private String name;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one home-list entry: an int id plus nine String fields, with plain accessors and a
 * toString that prints every field. Nothing is validated or derived; Strings start null and id
 * starts at 0.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class HomeModel implements Serializable {


    /**
     * Primitive int, so an unset entry reads as 0 rather than null; code that treats 0 as a real
     * id cannot tell the two apart.
     */
    private int id;
    private String type;
    private String name;
    private String localPath;
    private String jianshuUrl;
    private String juejinUrl;
    private String imgUrl;
    private String createTime;
    private String info;
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getJianshuUrl() {
        return jianshuUrl;
    }

    public void setJianshuUrl(String jianshuUrl) {
        this.jianshuUrl = jianshuUrl;
    }

    public String getJuejinUrl() {
        return juejinUrl;
    }

    public void setJuejinUrl(String juejinUrl) {
        this.juejinUrl = juejinUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Concatenates all ten fields in declaration order, quoting each String; a null field prints
     * as the text null, so a fresh instance yields HomeModel{id=0, type='null', name='null', ...
     * area='null'}. New fields must be added here explicitly, as nothing keeps this list in step
     * with the class.
     */
    @Override
    public String toString() {
        return "HomeModel{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", jianshuUrl='" + jianshuUrl + '\'' +
                ", juejinUrl='" + juejinUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", info='" + info + '\'' +
                ", area='" + area + '\'' +
                '}';
    }
}

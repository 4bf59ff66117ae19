/*
 * Holds the fields of a payment request parsed with Gson, each exposed only through a getter. The
 * timestamp is kept as a String, not a number.
 */
package com.ixletia.zzzdzb.entity;

import com.google.gson.annotations.SerializedName;

public class WxPayModel {

    private String appid;
    private String noncestr;
    /**
     * "package" is a Java keyword, so the JSON key of that name is mapped onto packageInfo.
     */
    @SerializedName("package")
    private String packageInfo;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

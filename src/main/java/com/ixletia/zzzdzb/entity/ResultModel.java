package com.ixletia.zzzdzb.entity;

public class ResultModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

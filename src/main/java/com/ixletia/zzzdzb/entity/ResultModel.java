package com.ixletia.zzzdzb.entity;

import com.google.gson.Gson;

public class ResultModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Reads an untyped reply (Gson's map of its JSON) as a ResultModel, by way of its JSON again. */
    public static ResultModel from(Object body) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(body), ResultModel.class);
    }
}

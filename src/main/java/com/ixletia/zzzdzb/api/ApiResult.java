package com.ixletia.zzzdzb.api;

/**
 * The server's reply envelope: {"success": bool, "msg": "...", "count": n, "totalPage": n,
 * "data": ...}. data and totalPage are read directly as fields.
 */
public class ApiResult<T> {
    private boolean success;
    private String msg;
    private int count;
    public int totalPage;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }
}

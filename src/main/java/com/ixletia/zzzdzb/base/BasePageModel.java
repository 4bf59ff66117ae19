package com.ixletia.zzzdzb.base;

import java.util.List;

/**
 * One page of rows of type T, with the server's page count.
 */
public class BasePageModel<T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

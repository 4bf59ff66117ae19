/*
 * Generic view contract that is handed its presenter, of type T, through setPresenter.
 */
package com.ixletia.zzzdzb.base;

public interface BaseView<T> {
    /**
     * 设置presenter
     */
    void setPresenter(T presenter);
}

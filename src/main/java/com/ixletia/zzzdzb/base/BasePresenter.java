/*
 * Declares the start hook that presenters paired with a BaseView implement.
 */
package com.ixletia.zzzdzb.base;

public interface BasePresenter {
    void start();
}

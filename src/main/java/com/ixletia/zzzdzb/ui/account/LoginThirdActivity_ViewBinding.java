/*
 * Connects LoginThirdActivity's only clickable view, tv_btn, to btnClick through a debouncing
 * listener, and detaches that listener again in unbind.
 */
package com.ixletia.zzzdzb.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class LoginThirdActivity_ViewBinding implements Unbinder {
    private LoginThirdActivity target;

    private View btnView;

    @UiThread
    public LoginThirdActivity_ViewBinding(LoginThirdActivity target) {
        // Binds against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginThirdActivity_ViewBinding(final LoginThirdActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'btnClick'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginThirdActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnView.setOnClickListener(null);
        btnView = null;
    }
}

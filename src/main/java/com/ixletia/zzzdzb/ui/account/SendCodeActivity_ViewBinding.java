/*
 * Binds SendCodeActivity's phone label, code input and countdown label under the given root, and
 * routes clicks on the countdown label to btnClick through a debouncing listener. unbind clears
 * all three fields and the listener, and can run only once.
 */
package com.ixletia.zzzdzb.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.widget.PassWordLayout;

public class SendCodeActivity_ViewBinding implements Unbinder {
    private SendCodeActivity target;

    private View sendCodeView;

    @UiThread
    public SendCodeActivity_ViewBinding(SendCodeActivity target) {
        // Uses the decor view as the root, so the layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rwlCode = Utils.findRequiredViewAsType(source, R.id.rwl_code, "field 'rwlCode'", PassWordLayout.class);
        // tv_djs is both stored as sendCode and made clickable, so the countdown label doubles as
        // the resend button. Its enabled state, which countdownTask sets, decides whether clicks
        // reach btnClick at all.
        view = Utils.findRequiredView(source, R.id.tv_djs, "field 'sendCode' and method 'btnClick'");
        target.sendCode = Utils.castView(view, R.id.tv_djs, "field 'sendCode'", TextView.class);
        sendCodeView = view;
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
        SendCodeActivity target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.rwlCode = null;
        target.sendCode = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}

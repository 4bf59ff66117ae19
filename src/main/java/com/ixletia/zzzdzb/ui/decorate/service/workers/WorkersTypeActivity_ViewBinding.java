/*
 * Fills WorkersTypeActivity's bound view fields by id and routes clicks on the phone icon to
 * onViewClicked. Construction throws if any required view is missing. unbind nulls every field and
 * detaches the listener, and a second call throws IllegalStateException.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class WorkersTypeActivity_ViewBinding implements Unbinder {
    private WorkersTypeActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view that received it.
     */
    private View callPhoneView;

    @UiThread
    public WorkersTypeActivity_ViewBinding(WorkersTypeActivity target) {
        // This form looks the views up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkersTypeActivity_ViewBinding(final WorkersTypeActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'recyclerViewTop'", RecyclerView.class);
        target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
        // One lookup serves both the ivCallPhone field and the click binding, so the view is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        callPhoneView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the earlier one has
        // been handled, so rapid taps do not run onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mBannerView'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkersTypeActivity target = this.target;
        // target is nulled just after this check, which is how a second unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewTop = null;
        target.recyclerViewDetail = null;
        target.ivCallPhone = null;
        target.viewSpace = null;
        target.mBannerView = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }
}

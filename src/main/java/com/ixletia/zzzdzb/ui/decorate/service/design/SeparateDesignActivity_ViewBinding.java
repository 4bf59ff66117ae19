/*
 * Connects SeparateDesignActivity's annotated fields to views from its layout and sends clicks on
 * four of those views to its onViewClicked. Everything is resolved once, in the constructor.
 * unbind reverses it by nulling the fields and removing the listeners.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class SeparateDesignActivity_ViewBinding implements Unbinder {
    private SeparateDesignActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewCallPhone;
    private View viewLocation;
    private View viewScfg;
    private View viewZhpx;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public SeparateDesignActivity_ViewBinding(SeparateDesignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeparateDesignActivity_ViewBinding(final SeparateDesignActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field or method name in its error when the id
        // is absent from the layout.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mBannerView'", Banner.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvScfg = Utils.findRequiredViewAsType(source, R.id.tv_scfg, "field 'tvScfg'", TextView.class);
        target.ivScfg = Utils.findRequiredViewAsType(source, R.id.iv_scfg, "field 'ivScfg'", ImageView.class);
        target.tvZhpx = Utils.findRequiredViewAsType(source, R.id.tv_zhpx, "field 'tvZhpx'", TextView.class);
        target.ivZhpx = Utils.findRequiredViewAsType(source, R.id.iv_zhpx, "field 'ivZhpx'", ImageView.class);
        target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
        // iv_call_phone is both a bound field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
        target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        viewCallPhone = view;
        // Each listener is a DebouncingOnClickListener, which drops rapid repeated clicks before
        // they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view_space is bound as a plain View, so no cast is needed.
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scfg, "method 'onViewClicked'");
        viewScfg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhpx, "method 'onViewClicked'");
        viewZhpx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws, because target is set to null on the first. Nulling the fields and
     * listeners lets the activity and its views be released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SeparateDesignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.tvLocation = null;
        target.ivLocation = null;
        target.tvScfg = null;
        target.ivScfg = null;
        target.tvZhpx = null;
        target.ivZhpx = null;
        target.recyclerViewDetail = null;
        target.ivCallPhone = null;
        target.viewSpace = null;

        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewScfg.setOnClickListener(null);
        viewScfg = null;
        viewZhpx.setOnClickListener(null);
        viewZhpx = null;
    }
}

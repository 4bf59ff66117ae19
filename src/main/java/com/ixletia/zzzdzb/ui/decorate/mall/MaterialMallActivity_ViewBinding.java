/*
 * Binds the activity's view fields and click handlers by view id and releases them on unbind. The
 * constructor looks up each required view in the source view, assigns it to the activity's
 * matching field, and routes debounced clicks on the location and scan views to btnClick. It also
 * keeps those two views so unbind can remove their listeners before it nulls everything.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class MaterialMallActivity_ViewBinding implements Unbinder {
    private MaterialMallActivity target;

    private View locationView;
    private View scanView;

    @UiThread
    public MaterialMallActivity_ViewBinding(MaterialMallActivity target) {
        // With only an activity given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialMallActivity_ViewBinding(final MaterialMallActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, so layout
        // changes fail at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'btnClick'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        locationView = view;
        // The debounced listener ignores a second click that arrives straight after the first, so
        // the location picker or scanner opens once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'btnClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialMallActivity target = this.target;
        // The first unbind clears target; a second call throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBannerView = null;
        target.etSearch = null;
        target.tvLocation = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        locationView.setOnClickListener(null);
        locationView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}

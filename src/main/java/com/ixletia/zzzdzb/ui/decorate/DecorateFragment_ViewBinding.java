/*
 * Binds the views of a DecorateFragment's layout to its fields and sends seven clickable views to
 * the fragment's onViewClicked; unbind undoes all of it. The constructor looks up each id under
 * the given source view, casts the view to the field's type and stores it on the target. Views
 * that also take clicks are kept in this object's own fields so that unbind can detach their
 * listeners. The constructor must run before any bound field is read, and unbind may run only
 * once; after it, the fragment's view fields are null.
 */
package com.ixletia.zzzdzb.ui.decorate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class DecorateFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private DecorateFragment target;

    /**
     * Kept only so unbind can remove the listener set on each clickable view; the fragment gets no
     * field for the four ll_ views.
     */
    private View iconView998;
    private View iconView;
    private View changeYsView;
    private View zxfwView;
    private View jzmdView;
    private View zcscView;
    private View ksxcView;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, and the
     * quoted text names the field or method in that error message.
     */
    @UiThread
    public DecorateFragment_ViewBinding(final DecorateFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mRecyclerViewTopBtn = Utils.findRequiredViewAsType(source, R.id.recycler_view_top_btn, "field 'mRecyclerViewTopBtn'", RecyclerView.class);


        target.rlJCSJ = Utils.findRequiredViewAsType(source, R.id.rl_jcsj, "field 'rlJCSJ'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        target.rl998 = Utils.findRequiredViewAsType(source, R.id.rl_998, "field 'rl998'", RelativeLayout.class);
        target.mRecyclerView998 = Utils.findRequiredViewAsType(source, R.id.recycler_view_998, "field 'mRecyclerView998'", RecyclerView.class);

        target.mRecyclerViewAD = Utils.findRequiredViewAsType(source, R.id.recycler_view_ad, "field 'mRecyclerViewAD'", RecyclerView.class);
        target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);


        target.tvTotalTitle998 = Utils.findRequiredViewAsType(source, R.id.tv_total_title_998, "field 'tvTotalTitle998'", TextView.class);
        target.tvTotalPrice998 = Utils.findRequiredViewAsType(source, R.id.tv_total_price_998, "field 'tvTotalPrice998'", TextView.class);

        target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);

        // The view is fetched once as a plain View, cast for the field, and reused for the
        // listener, so one id serves both a field and a click handler.
        view = Utils.findRequiredView(source, R.id.iv_icon_998, "field 'ivIcon998' and method 'onViewClicked'");
        target.ivIcon998 = Utils.castView(view, R.id.iv_icon_998, "field 'ivIcon998'", ImageView.class);
        iconView998 = view;
        // The debouncing listener drops a click that follows right after another, so a quick
        // double tap reaches onViewClicked once; all seven views share that handler, which tells
        // them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
        target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_change_ys, "field 'ivChangeYs' and method 'onViewClicked'");
        target.ivChangeYs = Utils.castView(view, R.id.iv_change_ys, "field 'ivChangeYs'", ImageView.class);
        changeYsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These four ids have no field on the fragment; they are looked up only to attach the
        // click handler, yet they must still exist in the layout.
        view = Utils.findRequiredView(source, R.id.ll_zxfw, "method 'onViewClicked'");
        zxfwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_jzmd, "method 'onViewClicked'");
        jzmdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zcsc, "method 'onViewClicked'");
        zcscView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ksxc, "method 'onViewClicked'");
        ksxcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind call fail
        // fast with the exception below.
        DecorateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views of a layout that is being
        // torn down.
        target.toolbarTitle = null;
        target.mRecyclerViewTopBtn = null;
        target.rlJCSJ = null;
        target.mRecyclerView = null;
        target.rl998 = null;
        target.mRecyclerView998 = null;

        target.mRecyclerViewAD = null;
        target.mRecyclerViewTop = null;

        target.tvTotalTitle998 = null;
        target.tvTotalPrice998 = null;
        target.tvTotalTitle = null;
        target.tvTotalPrice = null;
        target.ivIcon998 = null;
        target.ivIcon = null;
        target.ivChangeYs = null;

        // Each listener captures the fragment, so leaving it on the view would keep the fragment
        // reachable from its old views; clearing it before dropping the reference breaks that
        // link.
        iconView998.setOnClickListener(null);
        iconView998 = null;
        iconView.setOnClickListener(null);
        iconView = null;
        changeYsView.setOnClickListener(null);
        changeYsView = null;
        zxfwView.setOnClickListener(null);
        zxfwView = null;

        jzmdView.setOnClickListener(null);
        jzmdView = null;
        zcscView.setOnClickListener(null);
        zcscView = null;

        ksxcView.setOnClickListener(null);
        ksxcView = null;
    }
}

/*
 * Binds OrderItemFragment's annotated fields to views in the fragment's root view, and routes
 * clicks on the header checkbox, the select-all text and the bottom button to onViewClicked. Each
 * lookup is required, so a layout without one of these IDs fails when binding. unbind clears the
 * fields and listeners and may run once.
 */
package com.ixletia.zzzdzb.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class OrderItemFragment_ViewBinding implements Unbinder {
    private OrderItemFragment target;

    /**
     * These three fields hold the clickable views so unbind can remove their listeners.
     */
    private View view2131296511;
    private View view2131296995;
    private View view2131296976;

    @UiThread
    public OrderItemFragment_ViewBinding(final OrderItemFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_check_box_all, "field 'ivCheckBoxAll' and method 'onViewClicked'");
        target.ivCheckBoxAll = Utils.castView(view, R.id.iv_check_box_all, "field 'ivCheckBoxAll'", ImageView.class);
        view2131296511 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
        view2131296976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
        view2131296995 = view;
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
        OrderItemFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released first, so any later unbind hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.tvTotalNum = null;
        target.tvTotalPrice = null;
        target.ivCheckBoxAll = null;
        target.llBottom = null;
        target.viewSpace = null;

        // Listeners are removed so the views no longer hold the fragment through these callbacks.
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
    }
}

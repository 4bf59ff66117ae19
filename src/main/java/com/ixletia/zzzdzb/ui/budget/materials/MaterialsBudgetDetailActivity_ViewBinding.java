/*
 * The constructor looks up each view by id inside source, checks its type and writes it into the
 * activity's non-private field. Only tv_add_order also gets a click listener, and its view is kept
 * so that unbind can detach it. Binding must come after the layout is set, and unbind may run only
 * once.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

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

import com.flyco.roundview.RoundTextView;
import com.ixletia.zzzdzb.R;

/**
 * Sets the budget detail screen's view fields and routes tv_add_order to onViewClicked. unbind
 * clears them again.
 */
public class MaterialsBudgetDetailActivity_ViewBinding implements Unbinder {
    private MaterialsBudgetDetailActivity target;

    private View viewTvAddOrder;

    @UiThread
    public MaterialsBudgetDetailActivity_ViewBinding(MaterialsBudgetDetailActivity target) {
        // Without a source view, the window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialsBudgetDetailActivity_ViewBinding(final MaterialsBudgetDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws, with the quoted description naming the field, when the id is missing from the
        // layout or the view is of another class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tvAddOrder' and method 'onViewClicked'");
        target.tvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'tvAddOrder'", RoundTextView.class);
        viewTvAddOrder = view;
        // Butter Knife's debouncing listener ignores a second click on any such view until the
        // main thread has handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialsBudgetDetailActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTotalPrice = null;
        target.tvTotalTitle = null;
        target.recyclerView = null;
        target.tvAddOrder = null;
        target.llTop = null;
        target.viewSpace = null;

        // Clearing the listener drops the anonymous class's hold on the activity through target.
        viewTvAddOrder.setOnClickListener(null);
        viewTvAddOrder = null;
    }
}

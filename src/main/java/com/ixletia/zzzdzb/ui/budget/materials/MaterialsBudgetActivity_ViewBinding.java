/*
 * Binds MaterialsBudgetActivity's annotated view fields and its bottom button click, and clears
 * them again on unbind. The constructor looks up each view under a root view and writes it
 * straight into the activity's package-visible fields. unbind nulls those fields and detaches the
 * click listener, and can succeed only once per binding.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class MaterialsBudgetActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private MaterialsBudgetActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View bottomButton;

    @UiThread
    public MaterialsBudgetActivity_ViewBinding(MaterialsBudgetActivity target) {
        // Uses the window's decor view as the lookup root, so views anywhere in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialsBudgetActivity_ViewBinding(final MaterialsBudgetActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing, or for typed lookups if the view has
        // another class. The quoted description names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvXiaoquContent = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu_content, "field 'tvXiaoquContent'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.viewBottomDi = Utils.findRequiredView(source, R.id.view_bottom_di, "field 'viewBottomDi'");
        target.viewBottomSpace = Utils.findRequiredView(source, R.id.view_bottom_space, "field 'viewBottomSpace'");
        view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
        bottomButton = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, then
        // forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialsBudgetActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvTotalTitle = null;
        target.tvTotalPrice = null;
        target.tvXiaoquContent = null;
        target.ivIcon = null;
        target.llTop = null;
        target.llSwitch = null;
        target.llBottom = null;
        target.viewBottomDi = null;
        target.viewBottomSpace = null;

        // Removing the listener keeps the button from holding the activity through the anonymous
        // listener.
        bottomButton.setOnClickListener(null);
        bottomButton = null;
    }
}

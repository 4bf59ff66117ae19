/*
 * Binds the four view fields of ProjectBudgetActivity by resource id and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given view. findRequiredViewAsType throws when an id is missing or has the wrong type. unbind
 * sets every field to null and may run only once.
 */
package com.ixletia.zzzdzb.dwjz.halfPack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ProjectBudgetActivity_ViewBinding implements Unbinder {
    private ProjectBudgetActivity target;

    @UiThread
    public ProjectBudgetActivity_ViewBinding(ProjectBudgetActivity target) {
        // Searches the whole window content, so every id must be present in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectBudgetActivity_ViewBinding(ProjectBudgetActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectBudgetActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvName = null;
        target.tvPrice = null;
        target.ivIcon = null;
    }
}

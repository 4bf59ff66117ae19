/*
 * Assigns each bound view field of StoresDetailActivity by id when constructed and nulls them all
 * on unbind; no click listeners are wired here. Construction throws if any required view is
 * missing, and a second unbind throws IllegalStateException.
 */
package com.ixletia.zzzdzb.ui.decorate.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundRelativeLayout;

public class StoresDetailActivity_ViewBinding implements Unbinder {
    private StoresDetailActivity target;

    @UiThread
    public StoresDetailActivity_ViewBinding(StoresDetailActivity target) {
        // This form searches the activity's whole window for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoresDetailActivity_ViewBinding(StoresDetailActivity target, View source) {
        this.target = target;

        // Each lookup both checks that the view exists and casts it to the field's type, so a
        // mismatched layout fails here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RoundRelativeLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoresDetailActivity target = this.target;
        // target is cleared right after this check, which marks the bindings as released for any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ivImg = null;
        target.tvStoreName = null;
        target.rlTop = null;
        target.ivBottom = null;
        target.tvContent = null;
    }
}

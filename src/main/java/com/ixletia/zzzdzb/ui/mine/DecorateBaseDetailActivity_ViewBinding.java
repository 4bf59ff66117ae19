/*
 * Wires four views of DecorateBaseDetailActivity's layout into its fields by ID, and clears them
 * again on unbind, following the ButterKnife Unbinder pattern.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class DecorateBaseDetailActivity_ViewBinding implements Unbinder {
  private DecorateBaseDetailActivity target;

  @UiThread
  public DecorateBaseDetailActivity_ViewBinding(DecorateBaseDetailActivity target) {
    // The one-argument form looks the views up under the activity window's decor view, so the
    // content view must already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateBaseDetailActivity_ViewBinding(DecorateBaseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or has another view type; the quoted text
    // names the field in that error.
    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewDetail'", RecyclerView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPay'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateBaseDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDetail = null;
    target.tvTopName = null;
    target.tvTotalPay = null;
    target.ivImg = null;
  }
}

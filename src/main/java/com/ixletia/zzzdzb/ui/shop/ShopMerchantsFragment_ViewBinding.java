/*
 * Binds ShopMerchantsFragment's RecyclerView to the recycler_view id under the given root view and
 * releases it on unbind.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ShopMerchantsFragment_ViewBinding implements Unbinder {
  private ShopMerchantsFragment target;

  @UiThread
  public ShopMerchantsFragment_ViewBinding(ShopMerchantsFragment target, View source) {
    this.target = target;

    // Fails fast if the layout has no recycler_view or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMerchantsFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

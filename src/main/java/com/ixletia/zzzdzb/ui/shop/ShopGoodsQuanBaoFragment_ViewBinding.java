/*
 * Binds ShopGoodsQuanBaoFragment's detail RecyclerView from the inflated layout and clears it
 * again on unbind; findRequiredViewAsType fails when the id is absent or the view has another
 * type.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ShopGoodsQuanBaoFragment_ViewBinding implements Unbinder {
  private ShopGoodsQuanBaoFragment target;

  @UiThread
  public ShopGoodsQuanBaoFragment_ViewBinding(ShopGoodsQuanBaoFragment target, View source) {
    this.target = target;

    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'mRecyclerViewDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsQuanBaoFragment target = this.target;
    // A second unbind call throws rather than passing silently, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDetail = null;
  }
}

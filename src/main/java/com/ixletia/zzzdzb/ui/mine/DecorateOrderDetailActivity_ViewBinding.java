/*
 * Binds five views of DecorateOrderDetailActivity to its fields by id when constructed and sets
 * those fields back to null on unbind. Each lookup uses findRequiredViewAsType, which throws an
 * exception naming the field when the id is missing or the view has the wrong type.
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

public class DecorateOrderDetailActivity_ViewBinding implements Unbinder {
  private DecorateOrderDetailActivity target;

  @UiThread
  public DecorateOrderDetailActivity_ViewBinding(DecorateOrderDetailActivity target) {
    // With no explicit source view, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateOrderDetailActivity_ViewBinding(DecorateOrderDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'mRecyclerViewDetail'", RecyclerView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // tv_price here is the activity-level total shown by loadOrderDetail, not the tv_price inside
    // each detail row's own layout.
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPay'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateOrderDetailActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewDetail = null;
    target.tvTopTitle = null;
    target.tvTotalPay = null;
    target.ivImg = null;
  }
}

/*
 * Wires ShopSearchActivity's annotated fields to views of its layout and routes clicks on
 * tv_add_ys and btn_search to onViewClicked. The one-argument constructor binds against the
 * window's decor view, so the content view must already be set. The two clickable views are kept
 * only so that unbind can detach their listeners after it nulls every field.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View tvAddYsView;

  private View btnSearchView;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewDetail'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_add_ys is both a field and a click target, so the view is looked up once and then cast,
    // and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_add_ys, "field 'tvAddYs' and method 'onViewClicked'");
    target.tvAddYs = Utils.castView(view, R.id.tv_add_ys, "field 'tvAddYs'", TextView.class);
    tvAddYsView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGwl = Utils.findRequiredViewAsType(source, R.id.iv_gwl, "field 'ivGwl'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // btn_search has no field, so only its listener and the view reference needed by unbind are
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared, so this check stays
    // valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerViewDetail = null;
    target.tvMsg = null;
    target.tvPrice = null;
    target.tvAddYs = null;
    target.ivGwl = null;
    target.rlBottom = null;

    tvAddYsView.setOnClickListener(null);
    tvAddYsView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}

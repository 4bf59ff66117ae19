/*
 * ButterKnife binding that sets the activity's two RecyclerViews and its SmartRefreshLayout from
 * the given view tree, and clears them on unbind.
 */
package com.ixletia.zzzdzb.ui.decorate.bb399;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the category row, the shop list and its refresh layout; unbind nulls them again.
 */
public class BanBaoShopListActivity_ViewBinding implements Unbinder {
  private BanBaoShopListActivity target;

  @UiThread
  public BanBaoShopListActivity_ViewBinding(BanBaoShopListActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanBaoShopListActivity_ViewBinding(BanBaoShopListActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanBaoShopListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTop = null;
    target.srlRefresh = null;
    target.mRecyclerView = null;
  }
}

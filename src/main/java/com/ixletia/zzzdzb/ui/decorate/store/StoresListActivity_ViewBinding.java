/*
 * Butter Knife binding for StoresListActivity: it finds the list and the banner under the window's
 * decor view and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.ixletia.zzzdzb.ui.decorate.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class StoresListActivity_ViewBinding implements Unbinder {
  private StoresListActivity target;

  @UiThread
  public StoresListActivity_ViewBinding(StoresListActivity target) {
    // Uses the activity's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresListActivity_ViewBinding(StoresListActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBannerView = null;
  }
}
